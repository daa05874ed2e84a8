// Stand-in for Facebook's Audience Network SDK, an ad service that can't be had here.
// A banner view of its size's height; a load reports to the listener later, on the main thread, unless the view was destroyed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    private AdListener listener;

    /**
     * The placement id is ignored here, unlike the real SDK, which loads ads for it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(50 * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AdError.failLoads) listener.onError(this, new AdError("No fill")); else listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}

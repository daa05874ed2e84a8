// Stand-in for the Facebook Audience Network SDK (an ad service that can't be had here): only what the app calls.
// A banner view; a load reports to the listener later, on the main thread, unless the view was destroyed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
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

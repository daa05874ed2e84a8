// Stand-in for Google Mobile Ads, an ad service that can't be had here.
// A banner view for layouts; a load reports to the listener later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike the SDK, this needs a listener.
            if (MobileAds.failLoads) listener.onAdFailedToLoad(3); else listener.onAdLoaded();
        });
    }
}

// Stand-in for Facebook's Audience Network SDK, an ad service that can't be had here.
// A load reports to the listener later, on the main thread, unless the ad was destroyed; a shown ad is dismissed at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placement id is ignored, unlike the real SDK, which loads for it.
     */
    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            loaded = !AdError.failLoads;
            if (loaded) listener.onAdLoaded(this); else listener.onError(this, new AdError("No fill"));
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onInterstitialDisplayed(this);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}

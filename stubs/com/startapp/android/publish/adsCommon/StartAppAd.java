// Stand-in for the StartApp SDK, an ad service that can't be had here.
// Counts the ads it is asked to show, so that a test can see the call.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static int shown;

    public static void showAd(Context context) {
        shown++;
    }
}

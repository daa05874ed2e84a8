// Stand-in for Google Mobile Ads, an ad service that can't be had here.
// A test sets failLoads to make this network's loads fail.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static boolean failLoads;

    public static void initialize(Context context, String appId) {}
}

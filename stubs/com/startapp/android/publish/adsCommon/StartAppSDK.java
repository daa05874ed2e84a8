// Stand-in for the StartApp SDK, an ad service that can't be had here.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {

    public static void init(Activity activity, String appId, SDKAdPreferences preferences) {}

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {}
}

// Stand-in for the StartApp SDK, an ad service that can't be had here.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {

    public enum Gender {
        MALE
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}

// Stand-in for Facebook's Audience Network SDK, an ad service that can't be had here.
// A test sets failLoads to make this network's loads fail.
package com.facebook.ads;

public class AdError {

    public static boolean failLoads;

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

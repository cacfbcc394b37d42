// Stand-in for Google Mobile Ads (no ad network is reachable here): only the members the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError[" + message + "]";
    }
}

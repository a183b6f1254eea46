// Stand-in for the ad service's InterstitialAd, which no registry here serves. No network: loadAd
// makes an ad loaded, isLoaded() says whether one is, and show() takes it and, having nothing to
// display, closes it at once through the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once; the library's waits for dismissal.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}

// Stand-in for the ad service's AdListener, which no registry here serves: onAdClosed() is called
// when an ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only callback here; the library's has more.
     */
    public void onAdClosed() {
    }
}

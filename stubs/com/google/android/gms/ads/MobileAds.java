// Stand-in for the ad service's MobileAds, which no registry here serves: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here; the library starts its SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}

// Stand-in for the ad service's MobileAds, which no registry here serves: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void a(Context context, String appId) {
    }
}

// Stand-in for the ad SDK's entry point, with no network: it keeps the app id it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * A field the SDK's class lacks; tests read it.
     */
    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}

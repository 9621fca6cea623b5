// Stand-in for Google Mobile Ads (an ad service that needs Google's servers): remembers the app id
// that the app initialises with, so that ads load only after initialisation.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    static void checkInitialized() {
        if (appId == null) {
            throw new IllegalStateException("MobileAds.initialize was not called before an ad request");
        }
    }
}

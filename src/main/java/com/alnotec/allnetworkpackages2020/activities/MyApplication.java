/*
 * Initializes the Mobile Ads SDK once per process, with the app id from resources, before any
 * activity loads ads.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.app.Application;

import com.alnotec.allnetworkpackages2020.R;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

    }
}

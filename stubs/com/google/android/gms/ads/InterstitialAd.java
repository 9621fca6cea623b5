// Stand-in for Google Mobile Ads: a full-screen ad. It serves no ad: loadAd never completes, so
// isLoaded stays false and the app takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called");
        }
        MobileAds.checkInitialized();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

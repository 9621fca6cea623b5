// Stand-in for Google Mobile Ads: a full-screen ad. It serves no ad: loadAd never completes, so
// isLoaded stays false and the app takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // No ad is ever shown, so the listener is never called.
    public void setAdListener(AdListener adListener) {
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

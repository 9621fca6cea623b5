// Stand-in for Google Mobile Ads: a full-screen ad. It serves no ad: loadAd never completes, so
// isLoaded stays false and the app takes its no-ad path. Only a test's own call to fillForTest
// lets later loads complete, a turn of the main looper after they are asked for, as real loads do
// not finish at once. A shown ad is no longer loaded; closeForTest closes it and calls onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static boolean fill;
    private static InterstitialAd shown;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static void fillForTest(boolean fillLoads) {
        fill = fillLoads;
        shown = null;
    }

    public static void closeForTest() {
        InterstitialAd ad = shown;
        shown = null;
        if (ad != null && ad.adListener != null) {
            ad.adListener.onAdClosed();
        }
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
        if (fill) {
            new Handler(Looper.getMainLooper()).post(() -> loaded = true);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shown = this;
        }
    }
}

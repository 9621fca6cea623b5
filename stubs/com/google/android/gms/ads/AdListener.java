// Stand-in for Google Mobile Ads: the callbacks of an interstitial; the app overrides onAdClosed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}

// Stand-in for Google Mobile Ads: a banner view inflated from layouts. It serves no ad, so it
// stays an empty view of the size the layout gives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        MobileAds.checkInitialized();
    }
}

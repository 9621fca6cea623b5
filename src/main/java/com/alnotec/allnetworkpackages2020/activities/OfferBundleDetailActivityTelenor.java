/*
 * Second copy of the offer detail screen with its own layout: it reads the same six string extras,
 * shows each in a text view, loads a banner ad, and dials the escaped code when Activate is
 * tapped. Permission checks and the call itself are left to dialNumber in ParentActivity.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnotec.allnetworkpackages2020.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Same screen as OfferBundleDetailActivity, but Activate goes through dialNumber from
 * ParentActivity.
 */
public class OfferBundleDetailActivityTelenor extends ParentActivity {

    // Sets the action bar title
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the permission preferences used by dialNumber are opened before the button
        // can be tapped.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer_bundle_detail_telenor);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String str = "Offers";
        setActionBarTitle(str);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each screen builds a fresh AdRequest for its own banner; the layout must contain a view
        // with id adView.
        mAdView.loadAd(adRequest);

        // Extras are read once into final locals so the click listener below can capture the code.
        final String title = getIntent().getStringExtra("title");
        final String detail = getIntent().getStringExtra("detail");
        final String valid = getIntent().getStringExtra("validity");
        final String volume = getIntent().getStringExtra("volume");
        final String charges = getIntent().getStringExtra("charges");
        final String code = getIntent().getStringExtra("code");

        TextView titleText = (TextView) findViewById(R.id.offer_title);
        titleText.setText(title);

        TextView detailText = (TextView) findViewById(R.id.offer_detail);
        detailText.setText(detail);

        TextView validityText = (TextView) findViewById(R.id.offer_validity);
        validityText.setText(valid);

        TextView volumeText = (TextView) findViewById(R.id.offer_volume);
        volumeText.setText(volume);

        TextView chargesText = (TextView) findViewById(R.id.offer_charges);
        // For charges "50" the text is "Rs.50/-"; without that extra it becomes "Rs.null/-".
        chargesText.setText("Rs." + charges + "/-");

        TextView codeText = (TextView) findViewById(R.id.offer_code);
        codeText.setText(code);

        Button call = (Button) findViewById(R.id.bt_activate);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing code extra gives null, and replace on it would throw, so the launcher
                // must always pass "code". Example: "*345#" is dialed as "*345%23".
                String phone = code;

                String enter = Uri.encode("*");
                String encode = phone.replace("*", enter);
                String plus = encode;
                String hash = Uri.encode("#");
                String str = plus.replace("#", hash);

                String number = str;

                dialNumber(number);
            }
        });
    }
}

/*
 * Shows the details of one call bundle, taken from string extras in the launching intent, and lets
 * the user dial its activation code. onCreate sets the content view, installs and titles the
 * toolbar, starts a banner ad request, copies six extras into text views, and then attaches the
 * activate handler. The handler escapes the code and passes it to the dialNumber method that this
 * class inherits.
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

public class CallBundleDetailActivity extends ParentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run before setActionBarTitle: getSupportActionBar gives null if no toolbar
        // has been set.
        setSupportActionBar(toolbar);
        setActionBarTitle("Call");

        // The layout must contain this id; if it does not, findViewById returns null and loadAd
        // throws.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getStringExtra returns null for a missing key, and a TextView shows null as empty text,
        // but a missing charges value reads "Rs.null/-".
        String title = getIntent().getStringExtra("title");
        String detail = getIntent().getStringExtra("detail");
        String validity = getIntent().getStringExtra("validity");
        String volume = getIntent().getStringExtra("volume");
        String charges = getIntent().getStringExtra("charges");
        // This is final so the anonymous listener can capture it; if the extra is absent, the
        // click throws at code.replace.
        final String code = getIntent().getStringExtra("code");

        ((TextView) findViewById(R.id.call_title)).setText(title);
        ((TextView) findViewById(R.id.call_detail)).setText(detail);
        ((TextView) findViewById(R.id.call_validity)).setText(validity);
        ((TextView) findViewById(R.id.call_volume)).setText(volume);
        ((TextView) findViewById(R.id.call_charges)).setText("Rs." + charges + "/-");
        ((TextView) findViewById(R.id.call_code)).setText(code);

        ((Button) findViewById(R.id.bt_activate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempcode = code.replace("*", Uri.encode("*"));
                // Uri.encode turns "#" into "%23", so "*123#" reaches dialNumber as "*123%23"; a
                // raw # would start a fragment if the string is placed in a URI.
                tempcode = tempcode.replace("#", Uri.encode("#"));
                dialNumber(tempcode);
            }
        });
    }
    // Sets the action bar title
    public void setActionBarTitle(String title) {
        // This is called only from onCreate, after the toolbar is installed.
        getSupportActionBar().setTitle(title);
    }

}

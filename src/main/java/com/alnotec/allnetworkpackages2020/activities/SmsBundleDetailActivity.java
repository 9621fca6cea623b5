package com.alnotec.allnetworkpackages2020.activities;

import android.os.Bundle;

/**
 * The SMS tab's detail screen: the call detail screen under the title "SMS".
 */
public class SmsBundleDetailActivity extends CallBundleDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("SMS");
    }
}

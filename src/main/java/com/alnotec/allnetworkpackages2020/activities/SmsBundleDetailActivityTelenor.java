package com.alnotec.allnetworkpackages2020.activities;

import android.os.Bundle;

/**
 * The SMS tab's detail screen: the call detail screen of Telenor under the title "SMS".
 */
public class SmsBundleDetailActivityTelenor extends CallBundleDetailActivityTelenor {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("SMS");
    }
}

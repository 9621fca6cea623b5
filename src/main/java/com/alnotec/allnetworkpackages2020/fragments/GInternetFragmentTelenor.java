/*
 * Shows a fixed list of one operator's internet bundles in a grid, and opens a detail screen for
 * the bundle the user taps, with an interstitial ad shown in between when one is ready.
 * onCreateView inflates the layout, fills the grid from loadBundles, builds one ad request and
 * interstitial, and starts the first ad load. A tap copies six fields of the chosen bundle into an
 * Intent. If an ad is loaded, the detail screen waits for the ad to close; otherwise it opens at
 * once. refreshAd then shows the ad and requests the next one. onResume reloads the ad and depends
 * on onCreateView having set the ad fields first.
 */
package com.alnotec.allnetworkpackages2020.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alnotec.allnetworkpackages2020.R;
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.MainActivityTelenor;
import com.alnotec.allnetworkpackages2020.adapters.GInternetAdapterTelenor;
import com.alnotec.allnetworkpackages2020.models.GDataProviderTelenor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class GInternetFragmentTelenor extends Fragment {
    /**
     * Set by casting the host in onCreateView. It then serves as the context for the adapter, the
     * Intent and the interstitial.
     */
    MainActivityTelenor activity;
    GInternetAdapterTelenor adapter;
    GridView gridView;
    /**
     * Created in onCreateView and dereferenced without a null check in onResume and refreshAd.
     * This works because the fragment lifecycle calls onCreateView before onResume.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * Kept as a field, not a local, because the onAdClosed listener reads it only when the ad
     * closes. It then starts whichever Intent the latest tap built.
     */
    Intent intent;

    /**
     * Builds a new list of 17 entries on each call, in a fixed order and with six strings each.
     * Nothing is parsed, so a charge such as "38.47 + tax" or a validity of "***" reaches the
     * adapter and the detail screen unchanged.
     */
    private ArrayList<GDataProviderTelenor> loadBundles() {
        ArrayList<GDataProviderTelenor> dataProviders = new ArrayList<>();
        dataProviders.add(new GDataProviderTelenor("4G Daily Lite Bundle", "50 MB", "14.28", "50 MB", "24 Hours", "*12#"));
        dataProviders.add(new GDataProviderTelenor("Raat Din Offer", "1.5GB (12AM – 12PM)", "18", "1.5GB (12AM – 12PM)", "24 Hours", "*150#"));
        dataProviders.add(new GDataProviderTelenor("Telenor Video Bundle", "500MB (1 hour)", "10", "500MB (1 hour)", "24 Hours", "*60#"));
        dataProviders.add(new GDataProviderTelenor("All In One Offer", "500 MB", "54.89", "500 MB", "3 days", "*345*45#"));
        dataProviders.add(new GDataProviderTelenor("4G 3 Day Bundle", "200MB + Free 200MB for FacebookTelenor 4G Monthly Packages for Prepaid Customers", "49", "200MB + Free 200MB for FacebookTelenor 4G Monthly Packages for Prepaid Customers", "3 days", "*32#"));
        dataProviders.add(new GDataProviderTelenor("Weekly Internet All In One+ Offer", "3500 MB Internet for the week, 150 Telenor minutes and Rs. 50 for ALL NETWORK calls and SMS.", "190", "3500 MB Internet for the week", "7 days", " *32#"));
        dataProviders.add(new GDataProviderTelenor("Weekly Internet All In One", "1,500 MB", "120", "1,500 MB", "7 day", "345*75#"));
        dataProviders.add(new GDataProviderTelenor("4G Weekly Unlimited Internet Bundle", "2500 MB", "101.58", "2500 MB", "7 Days", "*345*144#"));
        dataProviders.add(new GDataProviderTelenor("4G Weekly Super", "2GB + 500MB (WhatApp/Goonj/GameBox)", "120", "2GB + 500MB (WhatApp/Goonj/GameBox)", "7 Days", "*288#"));
        dataProviders.add(new GDataProviderTelenor("4G Weekly Ultra WorldCup Offer", "12 GB + 1 GB Goonj.", "170", "12 GB + 1 GB Goonj", "7 Days", "*336#"));
        dataProviders.add(new GDataProviderTelenor("Monthly Facebook and Whatsapp Offer", "Facebook & WhatsApp: 3000 MBInternet: 100 MB", "38.47 + tax", "Facebook & WhatsApp: 3000 MBInternet: 100 MB", "30 Days", "*911#"));
        dataProviders.add(new GDataProviderTelenor("4G Monthly Lite", "2000 MB + 1000 MB for WhatsApp/Goonj/GameBox", "200", "2000 MB + 1000 MB for WhatsApp/Goonj/GameBox", "30 Days", "*301#"));
        dataProviders.add(new GDataProviderTelenor("4G Monthly Starter Bundle", "4000 MB + 4000 MB (1 AM – 7 AM)", "300", "4000 MB + 4000 MB (1 AM – 7 AM)", "30 Days", "*302#"));
        dataProviders.add(new GDataProviderTelenor("4G Monthly bundle", "9,000 MB", "300", "9,000 MB", "30 Days", "*303#"));
        dataProviders.add(new GDataProviderTelenor("Monthly All In One", "5,000 MB", "418.25", "5,000 MB", "30 Days", "*345*246#"));
        dataProviders.add(new GDataProviderTelenor("Telenor 4G Postpaid Freedom Internet 2000", "25GB", " 2000", "25GB", "30 Days", "*345#"));
        dataProviders.add(new GDataProviderTelenor("Telenor 4G Postpaid Freedom Internet 1200", "12GB", "1200", "12GB", "***", "*345#"));
        return dataProviders;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load a new interstitial ad
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ginternet_fragment_telenor, container, false);

        // Throws ClassCastException if the host is not this package's main activity for this
        // operator, because animateScale is called on that type below.
        activity = (MainActivityTelenor) getActivity();

        gridView = (GridView) rootView.findViewById(R.id.gridView_internet);
        adapter = new GInternetAdapterTelenor(activity, R.layout.singlerow_g_internet_adapter_telenor, loadBundles());
        gridView.setAdapter(adapter);

        //Ad
        activity.animateScale(gridView);
        // Built once per view and reused by every later loadAd call in onResume and refreshAd.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item comes back from the adapter as Object and must be cast to the
                // model type the list was built from.
                GDataProviderTelenor value = (GDataProviderTelenor) parent.getItemAtPosition(position);
                intent = new Intent(activity, GBundleDetailActivityTelenor.class);
                intent.putExtra("detail", value.getDetail());
                intent.putExtra("validity", value.getValidity());
                intent.putExtra("volume", value.getVolume());
                intent.putExtra("charges", value.getCharges());
                intent.putExtra("code", value.getCode());
                intent.putExtra("title", value.getTitle());
                // When an ad is loaded, only a listener is attached here; the ad is shown by
                // refreshAd below. The listener must be set before that show call, so that closing
                // the ad opens the detail screen.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Start the detail screen from the ad listener
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad is ready, so the detail screen opens straight away and the ad is
                    // skipped for this tap.
                    startActivity(intent);
                }
                //Ad
                refreshAd();
            }
        });
        return rootView;
    }

    /**
     * Shows the interstitial only if it has finished loading, then always asks for a new one. It
     * is called once per grid tap, after the click handler has chosen how to start the detail
     * screen.
     */
    public void refreshAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Request the interstitial ad again for the next custome click
        interstitialAd.loadAd(adRequest);
    }
}

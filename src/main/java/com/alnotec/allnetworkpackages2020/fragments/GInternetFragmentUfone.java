/*
 * Lists one operator's fixed internet, call and SMS bundles in a grid, and passes the tapped
 * bundle to a detail activity, placing an interstitial ad before it when one has loaded. Data
 * flows from loadBundles into an adapter; a tap then reads the item back, copies its title,
 * detail, volume, charges, validity and code into the shared intent field, and picks a start path.
 * If the ad is loaded, the start is deferred to the ad's onAdClosed callback, which reads that
 * field. Otherwise the activity starts immediately. Either way refreshAd shows any loaded ad and
 * issues a fresh load. onResume reloads the ad and relies on onCreateView, which the lifecycle
 * runs first, to have created both ad objects.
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
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.MainActivityUfone;
import com.alnotec.allnetworkpackages2020.adapters.GInternetAdapterUfone;
import com.alnotec.allnetworkpackages2020.models.GDataProviderUfone;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Each instance keeps its own adapter, grid, ad and intent in instance fields; none of them are
 * static.
 */
public class GInternetFragmentUfone extends Fragment {
    MainActivityUfone activity;
    GInternetAdapterUfone adapter;
    GridView gridView;
    /**
     * Null until onCreateView runs. onResume and refreshAd call loadAd on it without a check, so
     * they must not run before the view is created.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * Overwritten on every tap. A deferred start in onAdClosed uses the value held when the ad
     * closes, not the value at listener creation.
     */
    Intent intent;

    /**
     * Returns a new list of 26 entries on each call. Every field is free text, so entries carry
     * values such as "Rs 6 + tax", "390 Rs", a validity of "30" or "Till the Billing Cycle ends",
     * and a code of "*****#", all without any parsing or validation.
     */
    private ArrayList<GDataProviderUfone> loadBundles() {
        ArrayList<GDataProviderUfone> dataProviders = new ArrayList<>();

        dataProviders.add(new GDataProviderUfone("Ufone Free Facebook", "Subscription to this offer is upon selecting Free Facebook option by the user", "0", "Unlimited", "1 DAY", "*****#"));
        dataProviders.add(new GDataProviderUfone("Ufone Power Hour", "60 SMS and 60MBs", "6", "60 ON-NETMIN 60 SMS and 60MBs", "1 hour", "*99#"));
        dataProviders.add(new GDataProviderUfone("Ufone Special Daily 3G Package", "50MBs of internet and 500 MB of Social Bundle", "Rs 6 + tax", "50MB", "1 day", "*3461#"));
        dataProviders.add(new GDataProviderUfone("Ufone Social Daily Package", "100MB daily for your social needs with Ufone Social Daily", "Rs 6 + tax", "100MB", "1 day", "*4422#"));
        dataProviders.add(new GDataProviderUfone("Ufone Daily Chat Package", "10000 SMS and 500 MB’s Whatsapp daily", "Rs 6 + tax", "10000 SMS and 500 MB", "1 day", "*3465#"));
        dataProviders.add(new GDataProviderUfone("Ufone Streaming Offer (1 hour)", "500 MB Data and enjoy Youtube & Dailymotion video streaming", "Rs 10 + tax", "500MB", "24 Hours", "*78#"));
        dataProviders.add(new GDataProviderUfone("Ufone Daily Light 3G Package", "500 MBs of Social Bundle and 40MBs", "Rs 12 + tax", "500MBs of Social Bundle and 40MBs", "24 Hours", "*2256#"));
        dataProviders.add(new GDataProviderUfone("Ufone Mega Daily 3G Package", "To Subscribe: *550#,To Unsubscribe: *5501#", "Rs 15 + tax", "2.048 GB", "24 Hours", "*550#"));
        dataProviders.add(new GDataProviderUfone("Ufone Daily Pakistan Offer", "To Subscribe: *888#,Unsubscribe: *8880#", "Rs 18 + tax", "10MB, 100 on-net min", "24 Hours", "*888#"));
        dataProviders.add(new GDataProviderUfone("Ufone Daily Heavy 3G Package", "Freebies: Whatsapp, Facebook, Twitter and Line", "Rs 18 + tax", "75 MB", "1 Days", "*2258#"));
        dataProviders.add(new GDataProviderUfone("Ufone Social Monthly Package", "1GB free Usage on Facebook, Twitter & Whatsapp.", "Rs 60 + tax", "1 GB", "1 Days", "*5858#"));
        dataProviders.add(new GDataProviderUfone("Ufone Super Recharge Package", "two days of befiqri", "Rs 50 + tax", "300 on-net min,10 off net min,700 sms.100mb", "2 Days", "*300#"));
        dataProviders.add(new GDataProviderUfone("Ufone 3 Day 3G Package", "To Subscribe: *3350#", "Rs 30 + tax", "100 mb", "3 Days", "*3350#"));
        dataProviders.add(new GDataProviderUfone("Ufone Weekly Light 3G Package", "To Subscribe: *7811#", "Rs 50 + tax", "250MB", "7 Days", "*7811#"));
        dataProviders.add(new GDataProviderUfone("Ufone Weekly Super Internet Package", "To Subscribe: *220#", "Rs 100", "1.024 GB", "7 Days", "*220#"));
        dataProviders.add(new GDataProviderUfone("Ufone Weekly Pakistan Offer", "To Subscribe: Dial *8888#", "Rs 100", "1000MB+700 ON net min", "7 Days", "*8888#"));
        dataProviders.add(new GDataProviderUfone("Ufone Asli Chappar Phaar Offer", "To Subscribe: 5050#", "Rs 120 + tax", "1 GB, 100 on-net min, 100 sms", "7 Days", "*5050#"));
        dataProviders.add(new GDataProviderUfone("Ufone Weekly Heavy 3G Package", "WhatsApp calls will be charged on default Mobile Internet rate", "Rs 125 + tax", "500MB", "7 Day", "*220#"));
        dataProviders.add(new GDataProviderUfone("Ufone Super Internet", "Dial *220# to subscribe", "Rs 130 + tax", "1.024GB", "7 Days", "*220#"));
        dataProviders.add(new GDataProviderUfone("Ufone Weekly Internet Plus", "Dial *260# to Subscribe this offer.", "Rs 175 + tax", "3GB", "7 Days", "*260#"));
        dataProviders.add(new GDataProviderUfone("Ufone Super Mini Card – Rs. 330", "Dial *230# to subscribe.", "Rs 330", "600 mb,500 on-net min,75 off-net,3500sms", "15 Days", "*230#"));
        dataProviders.add(new GDataProviderUfone("Ufone Monthly Lite", "Dial *7807#", "390 Rs", "1 GB", "30 Days", "*7807#"));
        dataProviders.add(new GDataProviderUfone("Ufone Monthly 1GB 3G Package", "1GB 3G package comes with 2 GB’s of Social Bundle and 1GB of internet data", "Rs 390 + tax", "1.024", "30 Days", "*7807#"));
        dataProviders.add(new GDataProviderUfone("Ufone Monthly Pakistan Package", "To Subscribe: Dial *8888#", "418 Rs", "400MB", "30days", "*8888#"));
        dataProviders.add(new GDataProviderUfone("Ufone Monthly Heavy 3GB", "To Subscribe: *803#", "780 Rs", "3.072 GB", "30", "*803#"));
        dataProviders.add(new GDataProviderUfone("Ufone Monthly 10GB 3G Package", "To Subscribe: *5100#", "1560 Rs", "10.24GB", "Till the Billing Cycle ends", "*5100#"));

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
        View rootView = inflater.inflate(R.layout.activity_ginternet_fragment_ufone, container, false);

        // The cast requires the object returned by getActivity() to be a MainActivityUfone. Any
        // other host throws ClassCastException here.
        activity = (MainActivityUfone) getActivity();

        gridView = (GridView) rootView.findViewById(R.id.gridView_internet);
        // The adapter receives a new list from loadBundles each time the view is created, so
        // rebuilding the view resets the data to these fixed entries.
        adapter = new GInternetAdapterUfone(activity, R.layout.singlerow_g_internet_adapter_ufone, loadBundles());
        gridView.setAdapter(adapter);

        //Ad
        activity.animateScale(gridView);
        // Built once per view and reused for every later loadAd, including those in onResume and
        // refreshAd.
        adRequest = new AdRequest.Builder().build();
        // A new interstitial per created view, bound to the host activity and to the ad unit id
        // read from string resources.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        // The first load starts here, so an ad may be ready by the user's first tap.
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetches the tapped entry from the adapter and casts it back to the model type
                // given in loadBundles.
                GDataProviderUfone value = (GDataProviderUfone) parent.getItemAtPosition(position);
                intent = new Intent(activity, GBundleDetailActivityUfone.class);
                intent.putExtra("detail", value.getDetail());
                intent.putExtra("validity", value.getValidity());
                intent.putExtra("volume", value.getVolume());
                intent.putExtra("charges", value.getCharges());
                intent.putExtra("code", value.getCode());
                // The six extras use fixed keys, and the detail activity must read the same keys
                // to show the bundle.
                intent.putExtra("title", value.getTitle());
                // A loaded ad means the start is only deferred here; the ad itself is shown by
                // refreshAd a few steps later. Attaching the listener first ensures that closing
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
                    // Without a loaded ad, the detail screen opens immediately and no ad appears
                    // for this tap.
                    startActivity(intent);
                }
                //Ad
                refreshAd();
            }
        });
        return rootView;
    }

    /**
     * Called once per tap after the start path is chosen. It shows the interstitial only if
     * isLoaded is true, then always starts a new load with the shared request.
     */
    public void refreshAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Request the interstitial ad again for the next custome click
        interstitialAd.loadAd(adRequest);
    }
}

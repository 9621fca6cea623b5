/*
 * Builds a hard-coded bundle list, hands it to GInternetAdapterZong for the grid, and turns a tap
 * into an Intent for GBundleDetailActivityZong carrying the tapped bundle's six values as
 * string-keyed extras. onCreateView wires everything in order: the view and adapter first, then
 * the shared ad request and interstitial, then the click listener. A tap decides whether the
 * detail screen waits for the ad to close, then always calls reloadAd(), which shows a ready ad
 * and queues the next load. onResume() depends on onCreateView having created interstitialAd and
 * adRequest.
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
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.activities.MainActivityZong;
import com.alnotec.allnetworkpackages2020.adapters.GInternetAdapterZong;
import com.alnotec.allnetworkpackages2020.models.InternetBundleZong;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Grid of data bundles. Tapping one opens GBundleDetailActivityZong, sometimes behind an
 * interstitial ad. These fields are set in onCreateView and read later by onResume(), reloadAd()
 * and the click listener.
 */
public class GInternetFragmentZong extends Fragment {
    GridView gridView;
    GInternetAdapterZong internetAdapter;
    MainActivityZong mainActivity;
    /**
     * This is a field, not a local, because the ad listener's onAdClosed() reads it after the tap
     * has returned. A second tap before then overwrites it, so the most recent tap's bundle is the
     * one started.
     */
    Intent detailIntent;
    AdRequest adRequest;
    /**
     * One instance per view creation, used by onResume(), the tap handler and reloadAd(). A
     * listener set on it by a tap stays attached until a later tap that finds an ad loaded
     * replaces it.
     */
    InterstitialAd interstitialAd;

    // Lifecycle callback: requests a fresh interstitial ad
    @Override
    public void onResume() {
        // Fragment requires this super call; leaving it out makes the framework throw
        // SuperNotCalledException.
        super.onResume();
        // In the fragment lifecycle onResume comes after onCreateView, so both fields are set
        // here. The first resume therefore sends a second load right after the one made in
        // onCreateView.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        ArrayList<InternetBundleZong> bundles;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would give the view two parents.
        View view = inflater.inflate(R.layout.activity_ginternet_fragment_zong, container, false);
        // The cast throws ClassCastException unless getActivity() returns a MainActivityZong, so
        // this fragment only works inside that activity.
        mainActivity = (MainActivityZong) getActivity();
        gridView = view.findViewById(R.id.gridView_internet);
        bundles = createBundles();
        // The adapter receives the list built above. Positions that the click listener gets are
        // resolved back to items through this adapter.
        internetAdapter = new GInternetAdapterZong(mainActivity, R.layout.singlerow_g_internet_adapter_zong, bundles);
        gridView.setAdapter(internetAdapter);
        mainActivity.animateScale(gridView);

        // This one request object is reused by every load in this fragment, including those in
        // onResume() and reloadAd().
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mainActivity);
        // The ads library requires the ad unit id before the first loadAd call, so this line must
        // stay ahead of the load below.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns Object, so this cast holds only while the adapter
                // serves InternetBundleZong items like those from createBundles().
                InternetBundleZong bundle = (InternetBundleZong) parent.getItemAtPosition(position);
                // A fresh Intent on each tap means extras from an earlier tap never carry over
                // into this one.
                detailIntent = new Intent(mainActivity, GBundleDetailActivityZong.class);
                // The six extras use plain string keys, so any screen reading them has to use
                // exactly these spellings.
                detailIntent.putExtra("detail", bundle.getDetail());
                detailIntent.putExtra("validity", bundle.getValidity());
                detailIntent.putExtra("volume", bundle.getVolume());
                detailIntent.putExtra("charges", bundle.getCharges());
                detailIntent.putExtra("code", bundle.getCode());
                detailIntent.putExtra("title", bundle.getTitle());
                // When true, only the listener's onAdClosed() starts the detail screen and this
                // method does not. Each tap therefore starts it from one place only.
                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    // The listener has to be in place before reloadAd() calls show(); otherwise
                    // closing the ad would not open this tap's detail screen. It replaces any
                    // listener set by an earlier tap.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(detailIntent);
                        }
                    });
                } else {
                    // No ad is ready, or interstitialAd is null, so the detail screen opens at
                    // once without waiting on the ad.
                    startActivity(detailIntent);
                }
                // Runs after both branches. In the listener branch it is what shows the ad, and in
                // both branches it requests the next one.
                reloadAd();
            }
        });
        return view;
    }

    // Shows the interstitial if one is ready, then requests the next one
    public void reloadAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Closing the shown ad fires onAdClosed() on whichever listener was set last.
            interstitialAd.show();
        }
        // Runs whether or not an ad was shown, so each call sends a new load with the shared
        // adRequest.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Builds the grid's data in memory on every call, with nothing read from storage or the
     * network. Each entry passes six strings to the InternetBundleZong constructor, and entries
     * reach the adapter in the order they are added, so changing an offer means editing these
     * literals.
     */
    private ArrayList<InternetBundleZong> createBundles() {
        ArrayList<InternetBundleZong> bundles = new ArrayList<>();
        bundles.add(new InternetBundleZong("Super Student Bundle ", "30MB", "5 Rs + tax", "30MB", "2 hours", "*3000#"));
        bundles.add(new InternetBundleZong("Daily Basic", "100MB Automatically expires", "18", "100MB", "Midnight the same day", "*6464#"));
        bundles.add(new InternetBundleZong("Daily Data Max", "500MB, 500MB for YouTub Automatically expires", "Rs 38 + tax", "500MB, 500MB for YouTub", "Midnight the same day", "*6464#"));
        bundles.add(new InternetBundleZong("Zong Day Time Offer",  "Type unsub, dto and send it to 6464", "Rs 16 + tax", "1200MB", "Expires at 7 PM", "Type, DTO and send it to 6464"));
        bundles.add(new InternetBundleZong("Zong Good Night offer",  "Type unsub GNO and send it to 6464", "Rs 16 + tax", "2.5GB", "Expires at 9 AM", "Type\u201dGNO\u201d and send it to 6464"));
        bundles.add(new InternetBundleZong("All-in-1 Daily",  "40MB, 40 On-net Minutes, 4 Off-net minutes, 400 SMS", "Rs 25 + tax", "40MB, 40 On-net Minutes, 4 Off-net minutes, 400 SMS", "24 Hours", "*6464#"));
        bundles.add(new InternetBundleZong("Social Pack (Facebook, WhatsApp and Twitter)",  "Dial *6464# and follow on-screen instructions", "Rs 10 + tax", "100MB", "24 Hours", "*6464#"));
        bundles.add(new InternetBundleZong("Classified Pack(Daraz,Lamudi,Kaymu,PakWheels & Carmudi)",  "Dial *6464# and follow on-screen instructions", "Rs 5 + tax", "50MB", "24 Hours", "*345*144#"));
        bundles.add(new InternetBundleZong("Facebook Daily" ,  "50MB", "Rs 5 + tax", "50MB", "24 Hours", "*6464#"));
        bundles.add(new InternetBundleZong("Social Pack (WhatsApp)" ,  "Dial *247# to subscribe for the offer.", "Rs 30 + tax", "Unlimited", "30 Days", "*247#"));
        bundles.add(new InternetBundleZong("Super Weekly Offer"  ,  "Dial *6464# and follow the on-screen instructions", "Rs 123 + tax", "2.5GB", "7 Days", "*6464#"));
        bundles.add(new InternetBundleZong("Super Weekly Plus" ,  "Automatically expire on 7th day midnight", "Rs 164 + tax", "7GB", "7 Days", "*20#"));
        bundles.add(new InternetBundleZong("Super Weekly Max" , "25GB ( 10GB for 24 hours, 5GB for 4 AM to 4 PM, 10GB for YouTube)", "Rs 201 + tax", "25GB ( 10GB for 24 hours, 5GB for 4 AM to 4 PM, 10GB for YouTube)", "7 Days", "*220#"));
        bundles.add(new InternetBundleZong("Zong Shandaar Weekly Offer", "50 off-net minutes, 1000 On-net minutes, 1000 SMS", "Rs 85 + tax", "350MB", "7 Days", "*7#"));
        bundles.add(new InternetBundleZong("All-in-1 Weekly", "1000 On-net minutes, 40 Off-net minutes, 1000 SMS", "Rs 200", "1000MB", "7 Days", "*6464#"));
        bundles.add(new InternetBundleZong("Haftawar Load Offer", "3000 On-net minutes, 80 Off-net minutes, 3000 SMS", "Rs 250", "3000MB", "7 Days", "*70#"));
        bundles.add(new InternetBundleZong("Monthly Mini 150", "Dial *6464# then press 4", "Rs 50 + tax", "150MB", "30 Days", "*6464#"));
        bundles.add(new InternetBundleZong("Monthly Basic 500", "Dial *6464# and press 4", "Rs 150 + tax", "500MB", "30 Day", "*6464#"));
        bundles.add(new InternetBundleZong("Monthly Premium 3GB", "Dial *6464# then press 4", "Rs 300 + tax", "3GB", "30 Days", "*6464#"));
        bundles.add(new InternetBundleZong("Monthly Premium 30GB", "15GB for YouTube + TikTok,Dial *6464# then press 4", "Rs 744 + tax", "15GB for the entire month", "30 Days", "*6464#"));
        bundles.add(new InternetBundleZong("Zong Super Card", "2500 On-net minute, 150 Off-net minute, 2500 SMS, 1GB YouTube, Free WhatsApp", "Rs 650", "2500MB", "30 Days", "*50#"));
        bundles.add(new InternetBundleZong("Basic Add-on","Type \u201cba\u201d and send it to 6464", "10 Rs", "30MB", "30 Days", "Type \u201cba\u201d and send it to 6464"));
        bundles.add(new InternetBundleZong("Premium Add-on", "Type \u201cba\u201d and send it to 6464", "Rs 20 + tax", "80MB", "30 Days", "*6464#"));
        bundles.add(new InternetBundleZong("POSTPAID Monthly Mini \u2013 150MB","150MB","50 Rs","150MB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("POSTPAID Monthly Basic \u2013 500MB","500MB","150 Rs","500MB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("POSTPAID Monthly Premium \u2013 1GB","1GB","250 Rs","1GB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("POSTPAID Monthly Premium \u2013 2GB","2GB","350 Rs","2GB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("POSTPAID Monthly Premium \u2013 4GB","4GB","500 Rs","4GB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("POSTPAID Monthly Premium - 10GB","10GB","1800 Rs Rs","10GB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("POSTPAID Premium Plus \u2013 20GB","20GB","3500 Rs","20GB","Till the Billing Cycle ends","*567#"));
        bundles.add(new InternetBundleZong("Basic Add On","100MB","10 Rs","100MB","Till the Billing Cycle ends","*567#"));

        // Returns a new list each time; onCreateView passes it straight to the adapter.
        return bundles;
    }
}

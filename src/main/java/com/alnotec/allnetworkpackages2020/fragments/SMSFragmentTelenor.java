/*
 * Displays fourteen hard-coded Telenor SMS and mixed bundles in a grid, and on a tap opens
 * SmsBundleDetailActivityTelenor with that bundle's fields, showing an interstitial first if one
 * has loaded. onCreateView is the setup point: it builds the list, attaches the adapter, creates
 * the ad object and the shared request, and installs the click handler. onResume, the click
 * handler and reloadInterstitialAd all use interstitialAd and adRequest, so they assume
 * onCreateView ran earlier. The intent is held in a field so the ad-close callback can start it
 * after the user dismisses the ad.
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
import com.alnotec.allnetworkpackages2020.activities.MainActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.adapters.SmSAdapterTelenor;
import com.alnotec.allnetworkpackages2020.models.SmSDataProviderTelenor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SMSFragmentTelenor extends Fragment {

    GridView gridView;
    SmSAdapterTelenor smsAdapter;
    MainActivityTelenor activity;
    /**
     * Overwritten on each tap; the close callback reads it when the ad is dismissed, not when the
     * listener was attached.
     */
    Intent detailIntent;
    /**
     * Stays null until onCreateView creates it; every load and show goes through this one object.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest;


    /**
     * Each call builds a new list of fourteen entries, and the index here is the grid position, so
     * tapping position 1 passes the "Daily messaging Bundle" entry. Entries 6 and 8 share the code
     * "*345*112#", and entries 11 to 13 use "***" as their validity text.
     */
    private ArrayList<SmSDataProviderTelenor> buildSmsBundles() {

        ArrayList<SmSDataProviderTelenor> arrayList = new ArrayList<>();
        // Every argument is a display string and nothing here parses them, so values such as "8.50
        // /-" stay plain text, not numbers.
        SmSDataProviderTelenor smSDataProvider1 = new SmSDataProviderTelenor("Saat se Saat Offer", "Unlimited on-net 7AM-7PM+20 MB+Unlimited SMS(talkshawk)", "8.50 /-", "Unlimited on-net 7AM-7PM+20 MB+Unlimited SMS(talkshawk)", "1 Day", "*5*727#");
        SmSDataProviderTelenor smSDataProvider2 = new SmSDataProviderTelenor("Daily messaging Bundle", "300 SMS", "2.5 incl.tax", "300 SMS", "1 Day", "*2*2*1#");
        SmSDataProviderTelenor smSDataProvider3 = new SmSDataProviderTelenor("3 Day Onnet Offer", "250 on-net mint+500 SMS+15 MBs", "36 incl.tax", "250 on-net mint+500 SMS+15 MBs", "3 days", "*730#");

        SmSDataProviderTelenor smSDataProvider4 = new SmSDataProviderTelenor("All in One Offer", "Rs.75 Balance for Calls &SMS+500MBs", "54.89 inlc.tax", "Rs.75 Balance for Calls &SMS+500MBs", "3 days", "*345*45#");

        SmSDataProviderTelenor smSDataProvider5 = new SmSDataProviderTelenor("Weekly Messaging Offer", "12000 SMS, 100 MB WhatsApp.", "11.94 incl.tax", "12000 SMS, 100 MB WhatsApp.", "7 days", "*2*2*2#");

        SmSDataProviderTelenor smSDataProvider6 = new SmSDataProviderTelenor("Weekly SMS Bundle", "12000 SMS", "15.5 incl.tax", "12000 SMS", "7 Days", "*345*112#");

        SmSDataProviderTelenor smSDataProvider7 = new SmSDataProviderTelenor("15 Day Messaging Bundle", "3500 SMS, 200 MB Internet.", "41.83 incl.tax", "3500 SMS, 200 MB Internet.", "15 Days", "*2*2*5#");
        SmSDataProviderTelenor smSDataProvider8 = new SmSDataProviderTelenor("15 Day Economy SMS Bundle", "800 SMS", "17 incl.tax", "800 SMS", "15 Days", "*345*112#");

        SmSDataProviderTelenor smSDataProvider9 = new SmSDataProviderTelenor("Monthly SMS Bundle", "6000 SMS", "47.8/-", "6000 SMS", "30 Days", "*345*363#");

        SmSDataProviderTelenor smSDataProvider10 = new SmSDataProviderTelenor("Monthly Messaging Bundle", "10,000 SMS+300 MBs", "47.8 incl.tax", "10,000 SMS+300 MBs", "30 Days", "*2*2*3#");

        SmSDataProviderTelenor smSDataProvider11 = new SmSDataProviderTelenor("SMS Bundle 200", "6000 SMS/month", "200 incl.tax", "6000 SMS/month", "***", "*345*763#");

        SmSDataProviderTelenor smSDataProvider12 = new SmSDataProviderTelenor("SMS Bundle 30", "250 SMS/month", "30 incl.tax", "250 SMS/month", "***", "*345*761#");

        SmSDataProviderTelenor smSDataProvider13 = new SmSDataProviderTelenor("SMS Bundle 60", "600 SMS/month", "60 incl.tax", "600 SMS/month", "***", "*345*762#");
        // This charges string begins with a space, which stays part of the text.
        SmSDataProviderTelenor smSDataProvider14 = new SmSDataProviderTelenor("5 Day SMS Bundle", "300 SMS", " 7 incl.tax", "300 SMS", "5 Days", "*345*015#");


        // Adding in declaration order keeps the grid in the same order as the variable numbers.
        arrayList.add(smSDataProvider1);
        arrayList.add(smSDataProvider2);
        arrayList.add(smSDataProvider3);
        arrayList.add(smSDataProvider4);
        arrayList.add(smSDataProvider5);
        arrayList.add(smSDataProvider6);
        arrayList.add(smSDataProvider7);
        arrayList.add(smSDataProvider8);
        arrayList.add(smSDataProvider9);
        arrayList.add(smSDataProvider10);
        arrayList.add(smSDataProvider11);
        arrayList.add(smSDataProvider12);
        arrayList.add(smSDataProvider13);
        arrayList.add(smSDataProvider14);
        return arrayList;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the foreground, reusing the request built in onCreateView.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.activity_smsfragment_telenor, container, false);
        // getActivity() is cast to MainActivityTelenor; under any other host activity this line
        // throws ClassCastException.
        activity = (MainActivityTelenor) getActivity();
        gridView = view.findViewById(R.id.gridView_sms);

        // The adapter receives a freshly built list, so recreating the view rebuilds all fourteen
        // entries.
        smsAdapter = new SmSAdapterTelenor(activity, R.layout.single_row_sms_adapter_telenor, buildSmsBundles());
        gridView.setAdapter(smsAdapter);
        activity.animateScale(gridView);
        // The request is built once and reused by onResume and reloadInterstitialAd.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);


        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item comes from the adapter at the tapped position, so its type must match
                // the list passed to SmSAdapterTelenor.
                SmSDataProviderTelenor smSDataProvider = (SmSDataProviderTelenor) parent.getItemAtPosition(position);

                detailIntent = new Intent(activity, SmsBundleDetailActivityTelenor.class);

                // These six keys must match what SmsBundleDetailActivityTelenor reads from its
                // intent.
                detailIntent.putExtra("detail", smSDataProvider.getDetail());
                detailIntent.putExtra("validity", smSDataProvider.getValidity());
                detailIntent.putExtra("volume", smSDataProvider.getVolume());
                detailIntent.putExtra("charges", smSDataProvider.getCharges());
                detailIntent.putExtra("code", smSDataProvider.getCode());
                detailIntent.putExtra("title", smSDataProvider.getTitle());
                // There are two paths. With a loaded ad, the start is deferred to onAdClosed and
                // reloadInterstitialAd below shows the ad; otherwise the activity starts here and
                // the later call only loads a new ad.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(detailIntent);

                        }
                    });

                } else {
                    startActivity(detailIntent);

                }
                // Runs on both paths and after the listener is attached, so the ad cannot close
                // before its callback exists.
                reloadInterstitialAd();

            }
        });
        return view;
    }

    // Shows the interstitial if it is ready, then requests a new one.
    public void reloadInterstitialAd() {
        // show() runs only when a loaded ad exists; the close callback set during the tap then
        // starts the detail activity.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        interstitialAd.loadAd(adRequest);
    }


}

/*
 * Shows a fixed catalogue of call offers in a grid and opens a detail screen for the tapped offer,
 * with an interstitial ad in between when one is ready. onCreateView builds the list from
 * createOffers, hands it to CallAdapterTelenor, has the host activity animate the grid and starts
 * loading an ad. A tap copies the offer's six fields into detailIntent. If an ad is loaded, the ad
 * listener is attached first and reloadInterstitial then shows the ad, so the detail screen opens
 * when the ad closes; otherwise it opens at once. Each tap and each resume requests a fresh ad.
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
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.adapters.CallAdapterTelenor;
import com.alnotec.allnetworkpackages2020.models.CallDataProviderTelenor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CallFragmentTelenor extends Fragment {
    GridView gridView;
    CallAdapterTelenor adapter;
    MainActivityTelenor activity;
    /**
     * Kept as a field so that the ad listener, which runs later when the ad closes, starts the
     * intent built for the most recent tap.
     */
    Intent detailIntent;
    InterstitialAd interstitialAd;
    /**
     * Built once in onCreateView and reused for every later loadAd call.
     */
    AdRequest adRequest;

    public CallFragmentTelenor() {
    }

    /**
     * Each offer passes six strings to the model constructor. Charges are kept as display text in
     * mixed formats, such as "7", " 18/-" and "3,000.00+ Tax". The list is rebuilt on every
     * onCreateView call.
     */
    private ArrayList<CallDataProviderTelenor> createOffers() {
        ArrayList<CallDataProviderTelenor> items = new ArrayList<>();

        items.add(new CallDataProviderTelenor("Telenor Good Time Offer", "Unlimited on-net minutes for 2 hours (except 6pm to 9pm)","7","200 MB + 50 MB", "2 Hours", "*345*20#"));
        items.add(new CallDataProviderTelenor("Telenor Daily Offer", "10,000 On-net minutes 20MBs Internet Valid from 6 AM to 6 PM"," 10","10,000 On-net minutes 20MBs Internet", "1 day", "*345*006#"));
        items.add(new CallDataProviderTelenor("Telenor Full Day offer", "Unlimited On-net calls 60MB for social network, 15MB"," 18/-","Unlimited On-net calls 60MB for social network, 15MB", "1 Day", "*5*250#"));
        items.add(new CallDataProviderTelenor("Telenor Mini Budget Package", "50 On-net minutes 4MBs, 300 SMS to all networks","15/-","50 On-net minutes 4MBs, 300 SMS to all networks", "1 Day", "*240#"));
        items.add(new CallDataProviderTelenor("Telenor 100 Minute Mini Budget Package", "100 On-net minutes 300 free SMS to all networks","18/-","100 On-net minutes 300 free SMS to all networks", "1 Day", "*050#"));
        items.add(new CallDataProviderTelenor("3 Din Sahulat Offer", "25 Offnet Minutes 250 Minutes SMS:250 50MB Internet along with 100MB for WhatsApp, Twitter & Facebook", "47.80/-","25 Offnet Minutes 250 Minutes SMS:250 50MB Internet along with 100MB", "3 Days", "*5*3#"));
        items.add(new CallDataProviderTelenor("3 Day Din Bhar Offer", "unlimited calls to any Telenor number for 3 Days from 6 AM to 6 PM.", "24.50/-","unlimited calls to any Telenor number for 3 Days from 6 AM to 6 PM.", "3 Days", "*345*626#"));
        items.add(new CallDataProviderTelenor("3 Day Super hit", "unlimited FREE on-net calls friends and family with the Tele Superhit Offer Free calls except 7pm-10pm", "34.00/-","Free calls except 7pm-10pm", "3 Days", "*345*299#"));
        items.add(new CallDataProviderTelenor("All in One Offer", "75 Balance for All Network Calls & SMS 500 MB 4G", "50/-","75 Balance for All Network Calls & SMS 500 MB 4G", "3 Days", "*2*20#"));
        items.add(new CallDataProviderTelenor("3 Day Onnet Offer", "250 Telenor Minutes SMS:500 SMS 15 MB (3G)", "30/-","250 Telenor Minutes SMS:500 SMS 15 MB (3G)", "3 Days", "*730#"));
        items.add(new CallDataProviderTelenor("Telenor 3/3 OFFER", "600 on-net minutes SMS: 300 50 MB (2G, 3G & 4G)", "46.61/-","600 on-net minutes SMS: 300 50 MB (2G, 3G & 4G)", "3 Days", "*345*243#"));
        items.add(new CallDataProviderTelenor("Haftawaar Chappar Phaar Offer", "Offer can only be activated through the website and My Telenor App.", "90.00/-","1200 + 800 Onnet Mins 70 MB Internet", "7 Days", "***"));
        items.add(new CallDataProviderTelenor("Haftawar Sahulat Offer", "Offnet: 70 Min 1000 Min On-Net SMS:700 100MB internet along with 350MB Social Pack", "115.00/-","70 Min 1000 Min On-Net SMS: 700 100MB", "7 Days", "*5*7#"));
        items.add(new CallDataProviderTelenor("Telenor 2 Paisa Weekly Offer", "2paisa/sec for all network", "Rs 4.78/","2paisa/sec for all network", "7 Days", "*345*227#"));
        items.add(new CallDataProviderTelenor("Seven Day Mini Budget Offer", "500 On-net minutes 1000 SMS, 50MBs", "86/- (Inclusive of tax)","500 On-net minutes 1000 SMS, 50MBs", "7 Days", "*345*247#"));
        items.add(new CallDataProviderTelenor("Telenor EasyCard Weekly Package", "Load a card to subscribe the offer", "150/-","500 On-net minutes 500 SMS, 50 Off-net minutes, 750MBs internet data", "7 Days", "***"));
        items.add(new CallDataProviderTelenor("Telenor EasyCard", "Load an EasyCard to subscribe", "350/-","500 Telenor + PTCL mins, 50 Other Network mins, 500 SMS, 500 MB", "30 Days", "***"));
        items.add(new CallDataProviderTelenor("Telenor EasyCard Plus", "Load an EasyCard to subscribe", "600/-","2000 On-net minutes 150 Off-net minutes, 2000MBs internet data, 2000 SMS", "30 Days", "***"));
        items.add(new CallDataProviderTelenor("Telenor Mahana Rakhwala Package", "3000 On-net minutes 3000 SMS, 300MBs internet data", "418/-","3000 On-net minutes 3000 SMS, 300MBs internet data", "30 Days", "*345*30# "));
        items.add(new CallDataProviderTelenor("Telenor Postpaid Packages SMART 3000", "Free 2G/3G/4G: Free Any Network Minutes: 3600 Free SMS: 3000", "3,000.00+ Tax","Free 2G/3G/4G: Free Any Network Minutes: 3600 Free SMS: 3000", "30 Days", "***"));
        items.add(new CallDataProviderTelenor("Telenor Postpaid Packages SMART 1500", "Free 2G/3G/4G: Free Any Network Minutes: 1800 Free SMS: 1500", "1,500.00+ Tax","Free 2G/3G/4G: Free Any Network Minutes: 1800 Free SMS: 1500", "30 days", "***"));
        items.add(new CallDataProviderTelenor("Telenor Postpaid Packages SMART 1000", "Free 2G/3G/4G: Free Any Network Minutes: 1200 Free SMS: 1000", "1000+Tax","Free 2G/3G/4G: Free Any Network Minutes: 1200 Free SMS: 1000", "30 Days", "****"));
        items.add(new CallDataProviderTelenor("Telenor Postpaid Packages SMART 600", "Free 2G/3G/4G: Free Any Network Minutes: 700 Free SMS: 100", "600+ tax","Free 2G/3G/4G: Free Any Network Minutes: 700 Free SMS: 100", "30 Days", "***"));
        items.add(new CallDataProviderTelenor("Telenor Postpaid Packages SMART 300", "Free 2G/3G/4G: Free Any Network Minutes: 300 Free SMS: 50", "300+Tax","Free 2G/3G/4G: Free Any Network Minutes: 300 Free SMS: 50", "30 Days", "***"));
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_call_fragment_telenor, container, false);
        // The host must be MainActivityTelenor: the cast fails otherwise, and the animation call
        // below needs its animateScale method.
        activity = (MainActivityTelenor) getActivity();
        gridView = (GridView) view.findViewById(R.id.gridView_call);
        // The grid shows the offers in the order createOffers adds them, with one row layout per
        // offer.
        adapter = new CallAdapterTelenor(activity, R.layout.single_row_call_adapter_telenor, createOffers());
        gridView.setAdapter(adapter);
        // The activity plays the grid's grow-in animation.
        activity.animateScale(gridView);
        //Request interstitial ads from admob:
        adRequest = new AdRequest.Builder().build();
        // Loading starts here so an ad may be ready by the first tap; the unit id comes from a
        // string resource.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on the adapter returning the CallDataProviderTelenor objects it
                // was built with.
                CallDataProviderTelenor item = (CallDataProviderTelenor) adapterView.getItemAtPosition(i);
                detailIntent = new Intent(activity, CallBundleDetailActivityTelenor.class);
                detailIntent.putExtra("detail", item.getDetail());
                detailIntent.putExtra("validity", item.getValidity());
                detailIntent.putExtra("volume", item.getVolume());
                detailIntent.putExtra("charges", item.getCharges());
                detailIntent.putExtra("code", item.getCode());
                detailIntent.putExtra("title", item.getTitle());

                // This check and the one in reloadInterstitial see the same state, because nothing
                // loads between them. When an ad is ready, the listener is set here and the ad is
                // shown by reloadInterstitial below.
                if(interstitialAd != null && interstitialAd.isLoaded()) {
                    // The listener must be in place before show() runs, or closing the ad would
                    // not open the detail screen.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(detailIntent);
                        }
                    });
                } else {
                    // With no ad ready the details open at once, and reloadInterstitial then only
                    // requests a new ad.
                    startActivity(detailIntent);
                }
                // Shows the ad if it is loaded, then requests the next one, so each tap leaves a
                // fresh load pending.
                reloadInterstitial();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so interstitialAd and adRequest already exist;
        // returning to the fragment triggers another load.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Requires onCreateView to have run first: the null check guards only show(), and the load
     * below uses interstitialAd and adRequest directly.
     */
    public void reloadInterstitial() {
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // A shown interstitial cannot be shown again, so a new load follows every show.
        interstitialAd.loadAd(adRequest);
    }
}

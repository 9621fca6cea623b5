/*
 * Shows a fixed list of six Zong offer bundles in a grid and opens a detail screen for the tapped
 * bundle, placing an interstitial ad in between when one is ready. onCreateView builds the list,
 * binds it through the adapter, creates the ad and its request, and installs the click handler.
 * onResume, the click handler and reloadInterstitialAd all reuse that ad and request, so they rely
 * on onCreateView having run first, which the fragment lifecycle ensures before onResume. A click
 * copies the bundle's six fields into an intent and either starts the detail activity at once or
 * defers the start to the ad's close callback.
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
import com.alnotec.allnetworkpackages2020.activities.MainActivityZong;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.adapters.OfferAdapterZong;
import com.alnotec.allnetworkpackages2020.models.OfferBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class
        OffersFragmentZong extends Fragment {

    GridView gridView;
    OfferAdapterZong offerAdapter;
    MainActivityZong activity;
    /**
     * Kept as a field so the ad-close callback, which runs later, starts the intent built by the
     * most recent click.
     */
    Intent detailIntent;
    InterstitialAd interstitialAd;
    AdRequest adRequest;

    /**
     * Returns a new list on each call, and list order is grid order, so position 0 is the Starter
     * Monthly Pack 500 bundle. The last three entries carry "Check Detail" in place of three of
     * their values.
     */
    private ArrayList<OfferBundle> buildOffers() {

        ArrayList<OfferBundle> arrayList = new ArrayList<>();
        OfferBundle offerBundle1 = new OfferBundle("POWER PACK SIM OFFERS Starter Monthly Pack 500", "Dial *1313# and follow on screen instructions,50 off-net minu,2,50MB data,1000 SMS",
                "500 Rs + tax", "1000 On-net minutes", "30 days", "*1313#");
        OfferBundle offerBundle2 = new OfferBundle("POWER PACK SIM OFFERS Value(Monthly Pack 1000)", "150 off-net min,5000MB,1500 SMS,Dial *1313# and follow on screen instructions",
                "1000 Rs + tax", "2000 On-net minutes", "30 days", "*1313#");
        OfferBundle offerBundle3 = new OfferBundle("POWER PACK SIM OFFERS Gold(3 Months 1500)", "Dial *1313# and follow on screen instructions,200 Off-net min, 8000MBs,3000 SMS",
                "1500 Rs + tax", "8000 On-net minutes", "90 Days", "*1313#");
        OfferBundle offerBundle4 = new OfferBundle("MISCELLANEOUS PACKAGES Economy Offer", "Price for On & Off net min 1.8 + tax,SMS Charges 1.3 + tax,internet 4 Rs",
                "Check Detail", "Check Detail", "Check Detail", "*310#");

        OfferBundle offerBundle5 = new OfferBundle("MISCELLANEOUS PACKAGES 20 Seconds", "Price for On & Off net min 1.65 + tax,SMS Charges 1 + tax,internet 4 Rs",
                "Check Detail", "Check Detail", "Check Detail", "Type “sub” and send it to 931");
        OfferBundle offerBundle6 = new OfferBundle("MISCELLANEOUS PACKAGES Circle", "Price for On & Off net min 2 + tax,SMS Charges 0.5 + tax,internet 4 Rs",
                "Check Detail", "Check Detail", "Check Detail", "*456#");

        arrayList.add(offerBundle1);
        arrayList.add(offerBundle2);
        arrayList.add(offerBundle3);
        arrayList.add(offerBundle4);
        arrayList.add(offerBundle5);
        arrayList.add(offerBundle6);

        return arrayList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh ad each time the fragment comes back to the foreground. interstitialAd
        // and adRequest are created in onCreateView, which runs before onResume.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.activity_offers_fragment_zong, container, false);
        // The cast ties this fragment to MainActivityZong as its host, and animateScale below
        // needs that type.
        activity = (MainActivityZong) getActivity();
        gridView = view.findViewById(R.id.gridView_offers);

        offerAdapter = new OfferAdapterZong(activity, R.layout.single_row_offer_adapter_zong, buildOffers());
        gridView.setAdapter(offerAdapter);
        activity.animateScale(gridView);

        // One request object is built here and reused for every later load.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);


        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast matches the element type of the list handed to the adapter.
                OfferBundle detail = (OfferBundle) parent.getItemAtPosition(position);
                detailIntent = new Intent(activity, OfferBundleDetailActivityZong.class);

                // The detail activity must read these same six keys.
                detailIntent.putExtra("detail", detail.getDetail());
                detailIntent.putExtra("validity", detail.getValidity());
                detailIntent.putExtra("volume", detail.getVolume());
                detailIntent.putExtra("charges", detail.getCharges());
                detailIntent.putExtra("code", detail.getCode());
                detailIntent.putExtra("title", detail.getTitle());


                // The listener is attached before reloadInterstitialAd shows the ad, so the detail
                // screen opens when the user dismisses the ad. With no loaded ad, the screen opens
                // right away and reloadInterstitialAd only requests a new ad.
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
                reloadInterstitialAd();


            }
        });


        return view;


    }


    // Shows the interstitial if it is ready, then requests a new one.
    public void reloadInterstitialAd() {
        // When an ad is loaded, show() displays it and the listener set by the click handler
        // starts the detail screen on close. The load that follows runs whether or not an ad was
        // shown.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        interstitialAd.loadAd(adRequest);
    }


}

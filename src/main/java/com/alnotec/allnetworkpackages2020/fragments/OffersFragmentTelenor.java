/*
 * Shows a fixed list of four offers in a grid and opens OfferBundleDetailActivityTelenor with the
 * tapped offer's six values as extras. onCreateView builds the list, adapter, interstitial ad and
 * click listener. onItemClick fills the detailIntent field, lets the ad decide when the detail
 * screen opens, then calls reloadAd(), which shows any ready ad and requests the next. The ad
 * objects made in onCreateView are reused by onResume() and reloadAd(), so both need onCreateView
 * to have run first.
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
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.adapters.OfferAdapterTelenor;
import com.alnotec.allnetworkpackages2020.models.OfferDataProviderTelenor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Fields stay null until onCreateView runs; onResume(), the click listener and reloadAd() all read
 * what it stored.
 */
public class OffersFragmentTelenor extends Fragment {
    GridView gridView;
    OfferAdapterTelenor offerAdapter;
    MainActivityTelenor mainActivity;
    /**
     * This is a field so the listener's onAdClosed() can start it after the tap returns. A later
     * tap overwrites it first.
     */
    Intent detailIntent;
    AdRequest adRequest;
    InterstitialAd interstitialAd;
    // Lifecycle callback: requests a fresh interstitial ad
    @Override
    public void onResume() {
        super.onResume();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ArrayList<OfferDataProviderTelenor> offers;
        View view = inflater.inflate(R.layout.activity_offers_fragment_telenor, container, false);
        // Throws ClassCastException unless getActivity() returns a MainActivityTelenor.
        mainActivity = (MainActivityTelenor) getActivity();
        gridView = view.findViewById(R.id.gridView_offers);
        offers = createOffers();
        offerAdapter = new OfferAdapterTelenor(mainActivity, R.layout.single_row_offer_adapter_telenor, offers);
        gridView.setAdapter(offerAdapter);
        mainActivity.animateScale(gridView);

        // This single request object is reused by every load in this fragment.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mainActivity);
        // The ad unit id has to be set before the load on the next line, or the ads library
        // rejects the request.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds only while the adapter returns OfferDataProviderTelenor items, as
                // the list from createOffers() supplies.
                OfferDataProviderTelenor offer = (OfferDataProviderTelenor) parent.getItemAtPosition(position);
                detailIntent = new Intent(mainActivity, OfferBundleDetailActivityTelenor.class);
                detailIntent.putExtra("detail",offer.getDetail());
                detailIntent.putExtra("validity", offer.getValidity());
                detailIntent.putExtra("volume", offer.getVolume());
                detailIntent.putExtra("charges", offer.getCharges());
                detailIntent.putExtra("code", offer.getCode());
                detailIntent.putExtra("title", offer.getTitle());
                // If true, only the listener's onAdClosed() starts the detail screen. Otherwise it
                // starts here at once.
                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    // Set before reloadAd() calls show(), so that closing the ad opens this tap's
                    // detail screen. It replaces any earlier listener.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                           startActivity(detailIntent);
                        }
                    });
                } else {
                   // No loaded ad, so the user goes straight to the detail screen.
                   startActivity(detailIntent);
                }
                // Called in both cases. After the listener branch it shows the ad, and either way
                // it asks for a new one.
                reloadAd();
            }
        });
        return view;
    }

    // Shows the interstitial if one is ready, then requests the next one
    public void reloadAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Always sends a fresh load, even when no ad was shown.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Four hard-coded entries, each six strings passed to the OfferDataProviderTelenor
     * constructor. The adapter receives them in this order, and a new list is built on every call.
     */
    private ArrayList<OfferDataProviderTelenor> createOffers() {
        ArrayList<OfferDataProviderTelenor> offers = new ArrayList<>();
        offers.add(new OfferDataProviderTelenor("Telenor 4G Monthly Lite Package (MiFi / Dongle)", "36 GB of Free Internet Data", "1500","36 GB of Free Internet Data","30 days","*345*1001#"));
        offers.add(new OfferDataProviderTelenor("Telenor 4G Monthly Smart Package (Device Only)", "85 GB of Free Internet Data","2200","85 GB of Free Internet Data","30 days","*345*1002#"));
        offers.add(new OfferDataProviderTelenor("Telenor 4G Value Monthly Package (Device Only)", "150 GB of Free Internet Data","3800","150 GB of Free Internet Data"," 30 Days","*345*1003#"));
        offers.add(new OfferDataProviderTelenor("Telenor 4G Monthly Unlimited Package (MiFi / Dongle)", "275 GB of Free Internet Data","6000","275 GB of Free Internet Data"," 30 days","*345*1004#"));
        return offers;
    }
}

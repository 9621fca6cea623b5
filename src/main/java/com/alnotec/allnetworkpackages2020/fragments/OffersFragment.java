/*
 * Builds nine fixed offers, shows them in a grid through OfferAdapter, and places one interstitial
 * ad between a tap and OfferBundleDetailActivity. onCreateView inflates the layout, fills the
 * grid, creates the ad, loads it with a shared request and installs the click listener. A tap
 * fills detailIntent from the chosen Offer, either starts it or leaves it to the ad's close
 * callback, then calls reloadInterstitialAd() to show a ready ad and load the next one. onResume()
 * reuses interstitialAd and adRequest, so it relies on onCreateView having run earlier in the
 * lifecycle.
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
import com.alnotec.allnetworkpackages2020.activities.MainActivity;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.adapters.OfferAdapter;
import com.alnotec.allnetworkpackages2020.models.Offer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Grid of fixed offers. A tap sends six string extras to OfferBundleDetailActivity. The intent is
 * handed on from an AdListener callback when interstitialAd.isLoaded() is true, and passed to
 * startActivity() at once otherwise.
 */
public class OffersFragment extends Fragment {
    GridView gridView;
    OfferAdapter adapter;
    /**
     * A field so the AdListener can read it when the ad closes; every tap overwrites it, so the
     * latest tap's intent is the one started.
     */
    Intent detailIntent;
    MainActivity mainActivity;

    /**
     * Created in onCreateView; onResume() and reloadInterstitialAd() only reload or show it.
     */
    InterstitialAd interstitialAd;
    /**
     * Built once in onCreateView and shared by every loadAd call in this class.
     */
    AdRequest adRequest;

    /**
     * Returns a new list each call. All six values of each Offer are strings passed as written,
     * including "N/A" and "0", and the order of add calls sets the position each item is read back
     * at through getItemAtPosition().
     */
    private ArrayList<Offer> buildOffers() {

        ArrayList<Offer> offers = new ArrayList<>();

        offers.add(new Offer("Sindh Offer",
                "Pakistan’s number 1 Network, Jazz, comes up with an exciting offer for the proud residents of Sindh.",
                "7",
                "200 Jazz Min",
                " Same day mid-night",
                "*522#"));

        offers.add(new Offer("Supreme Offer",
                "Pakistan’s number 1 Network,Jazz,comes up with an exciting offer for the proud residents of Quetta,Mandi Bahauddin,Dinga & other areas.",
                "299",
                "1000 Jazz Min,100 Offnet Min, 100 MB",
                " x+29 days",
                "*3500#"));

        offers.add(new Offer("Haftawaar All Rounder Offer",
                "With this weekly hybrid offer, you get SMS, loads of Jazz minutes and internet.",
                "84",
                "700 Jazz Min,50 Offnet Min,700 SMS and 250 MB",
                " 7 Days",
                "*747#"));

        offers.add(new Offer("Punjab Offer",
                "Pakistan’s number 1 Network, Jazz, comes up with an exciting offer for the proud residents of Punjab.",
                "7.2",
                "100 Jazz Min",
                " Same day mid-night",
                "*6000#"));

        offers.add(new Offer("New Sim Offer",
                "Now buy a new Jazz + Warid SIM and get an amazing deal by dialing *191#.",
                "7",
                "700 Jazz+Warid Min,700 SMS, 700 MB",
                "30 Days",
                "*191#"));

        offers.add(new Offer("SIM Lagao Offer",
                "With the SIM Lagao Offer, Jazz brings you a brand new reactivation offer!",
                "0.06",
                "3000Mins (Jazz+Warid) 50 mins /day 3000 MB,SMS",
                "60 Days",
                "*551#"));

        offers.add(new Offer("Full Control Offer",
                "Dial *444# now and select the offer that best suits your requirements!",
                "N/A",
                "N/A",
                "N/A",
                "*444#"));

        offers.add(new Offer("Saudi Arabia & UAE Offer",
                "Pakistan’s favorite cellular network presents a special IDD offer for the Kingdom of Saudia Arabia & UAE!",
                "0",
                "KSA Rates: Rs. 2.38/15Sec,UAE Rates: Rs. 3.57/15Sec",
                "Life Time",
                "*452#"));

        offers.add(new Offer("456 Offer (USA/Canada/UK)",
                "Add 456 before number",
                "5.98",
                "Rs.5.98/15 Min",
                "Life Time",
                "N/A"));

        // Nine entries, in insertion order.
        return offers;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreateView, and reloads
        // with the same shared request.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_offers, container, false);

        // Throws ClassCastException when the host is not MainActivity; the result serves as the
        // context for the adapter, the intent and the ad.
        mainActivity = (MainActivity) getActivity();
        gridView = (GridView) view.findViewById(R.id.gridView_offers);
        adapter = new OfferAdapter(
                mainActivity,
                R.layout.single_row_offer_adapter,
                buildOffers()
        );

        gridView.setAdapter(adapter);

        mainActivity.animateGridView(gridView);

        //Request the ads in the background
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        // isLoaded() is false until this load finishes, so early taps open the detail screen
        // directly.
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects the adapter to hold Offer objects, as the list from
                // buildOffers() does.
                Offer offer = (Offer) parent.getItemAtPosition(position);
                detailIntent = new Intent(mainActivity, OfferBundleDetailActivity.class);
                detailIntent.putExtra("detail", offer.getDetail());
                detailIntent.putExtra("validity", offer.getValidity());
                detailIntent.putExtra("volume", offer.getVolume());
                detailIntent.putExtra("charges", offer.getCharges());
                detailIntent.putExtra("code", offer.getCode());
                detailIntent.putExtra("title", offer.getTitle());


                // This check runs before reloadInterstitialAd() shows the ad, so the listener is
                // set first.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Replaces any earlier listener, so only the latest tap's close callback is
                    // active.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Starts the detail screen from the fragment itself.
                            OffersFragment.this.startActivity(detailIntent);
                        }
                    });
                } else {
                    // No ad ready: the detail screen opens now, and reloadInterstitialAd() then
                    // only loads.
                    startActivity(detailIntent);
                }
                //Reload the ads in the background
                reloadInterstitialAd();

            }
        });


        return view;
    }

    /**
     * show() runs only when isLoaded() is true, and always before loadAd, which runs in either
     * case.
     */
    public void reloadInterstitialAd() {
        // With a loaded ad this shows it, and the listener set in onItemClick starts the detail
        // screen once the user closes it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Starts the next load so a later tap may find an ad ready.
        interstitialAd.loadAd(adRequest);
    }
}

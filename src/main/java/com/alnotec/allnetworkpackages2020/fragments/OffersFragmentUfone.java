/*
 * Shows a fixed list of offers in a grid through PackageAdapter and opens
 * OfferBundleDetailActivityUfone with the tapped item's six values as extras. onCreateView wires
 * the view, adapter, shared ad request, interstitial and click listener in that order. A tap
 * stores its Intent in detailIntent, opens the detail screen at once or defers it to the ad's
 * close callback, then calls reloadAd(), which shows a ready ad and loads another. onResume() and
 * reloadAd() use the ad objects created in onCreateView, so they depend on it running first.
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
import com.alnotec.allnetworkpackages2020.activities.MainActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.adapters.PackageAdapter;
import com.alnotec.allnetworkpackages2020.models.PackageItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * All fields are assigned in onCreateView; nothing here works before the view exists.
 */
public class OffersFragmentUfone extends Fragment {
    GridView gridView;
    /**
     * Despite its field name this is a PackageAdapter, holding the PackageItem list from
     * createOffers().
     */
    PackageAdapter offerAdapter;
    MainActivityUfone mainActivity;
    /**
     * This is a field so the listener's onAdClosed() can start it after the tap returns. A later
     * tap overwrites it before then.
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

        ArrayList<PackageItem> offers;
        View view = inflater.inflate(R.layout.activity_offers_fragment_ufone, container, false);
        // Throws ClassCastException unless getActivity() returns a MainActivityUfone.
        mainActivity = (MainActivityUfone) getActivity();
        // The id must exist in the inflated layout; otherwise findViewById returns null and the
        // calls on gridView below fail.
        gridView = view.findViewById(R.id.gridView_offers);
        offers = createOffers();
        offerAdapter = new PackageAdapter(mainActivity, R.layout.single_row_offer_adapter_ufone, offers);
        gridView.setAdapter(offerAdapter);
        mainActivity.animateScale(gridView);

        // One request object, shared by the load below and the loads in onResume() and reloadAd().
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(mainActivity);
        // The ad unit id must be set before loadAd, so these two lines keep their order.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter serving PackageItem objects, which is what
                // createOffers() supplies.
                PackageItem bundle = (PackageItem) parent.getItemAtPosition(position);
                detailIntent = new Intent(mainActivity, OfferBundleDetailActivityUfone.class);
                detailIntent.putExtra("detail", bundle.getDetail());
                detailIntent.putExtra("validity", bundle.getValidity());
                detailIntent.putExtra("volume", bundle.getVolume());
                detailIntent.putExtra("charges", bundle.getCharges());
                detailIntent.putExtra("code", bundle.getCode());
                // The keys are plain strings, so any screen reading them must match these six
                // names exactly.
                detailIntent.putExtra("title", bundle.getTitle());
                // When true, the detail screen starts only from the listener's onAdClosed().
                // Otherwise it starts here directly.
                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    // Must be registered before reloadAd() shows the ad, so the close callback
                    // opens this tap's detail screen. A later tap replaces it.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                          startActivity(detailIntent);
                        }
                    });
                } else {
                  // No ad is loaded, so the detail screen is not held back by the ad.
                  startActivity(detailIntent);
                }
                // Runs after either branch. It displays the ad when the listener branch was taken
                // and always requests the next one.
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
        // Queues another load with the shared request whether or not an ad was shown.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Six hard-coded entries, each six strings passed to the PackageItem constructor. They reach
     * the adapter in this order, and the list is rebuilt on every call.
     */
    private ArrayList<PackageItem> createOffers() {
        ArrayList<PackageItem> offers = new ArrayList<>();
        offers.add(new PackageItem("***************", "Dial *1313# and follow on screen instructions,50 off-net minu,2,50MB data,1000 SMS", "500 Rs + tax","1000 On-net minutes","30 days","*#"));
        offers.add(new PackageItem("***************)", "150 off-net min,5000MB,1500 SMS,Dial *1313# and follow on screen instructions", "1000 Rs + tax","2000 On-net minutes","30 days","*#"));
        offers.add(new PackageItem("***************)", "Dial *1313# and follow on screen instructions,200 Off-net min, 8000MBs,3000 SMS", "1500 Rs + tax","8000 On-net minutes","90 Days","*#"));
        offers.add(new PackageItem("***************", "Price for On & Off net min 1.8 + tax,SMS Charges 1.3 + tax,internet 4 Rs", "Check Detail","Check Detail","Check Detail","*#"));
        offers.add(new PackageItem("***************", "Price for On & Off net min 1.65 + tax,SMS Charges 1 + tax,internet 4 Rs", "Check Detail","Check Detail","Check Detail","Type \u201csub\u201d and send it to 931"));
        offers.add(new PackageItem("***************", "Price for On & Off net min 2 + tax,SMS Charges 0.5 + tax,internet 4 Rs", "Check Detail","Check Detail","Check Detail","*#"));

        return offers;
    }
}

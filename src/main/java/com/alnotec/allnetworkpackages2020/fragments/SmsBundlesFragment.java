/*
 * Builds sixteen fixed SMS bundles, shows them in a grid through BundleAdapter, and places one
 * interstitial ad between a tap and SmsBundleDetailActivity. onCreateView inflates the layout,
 * fills the grid, creates the ad, loads it with a request it keeps in a field, and installs the
 * click listener. A tap copies the chosen BundleItem into detailIntent, starts it now or from the
 * ad's close callback, then calls reloadInterstitialAd(), which shows a loaded ad before the next
 * load. onResume() and reloadInterstitialAd() depend on the ad and request that onCreateView
 * creates.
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
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.adapters.BundleAdapter;
import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Grid of fixed SMS bundles. A tap sends six string extras to SmsBundleDetailActivity. The intent
 * is handed on from an AdListener callback when interstitialAd.isLoaded() is true, and passed to
 * startActivity() at once otherwise.
 */
public class SmsBundlesFragment extends Fragment {

    /**
     * Grid of SMS bundles whose click listener runs the tap flow.
     */
    GridView gridView;
    /**
     * Filled in onCreateView from buildSmsBundles(); getItemAtPosition() on the grid reads items
     * back through it.
     */
    BundleAdapter adapter;
    /**
     * Kept as a field because the AdListener reads it only when the ad closes; each tap replaces
     * it, so the most recent tap's intent is the one started.
     */
    Intent detailIntent;
    /**
     * Set from getActivity() in onCreateView and reused as the context for the adapter, the intent
     * and the ad.
     */
    MainActivity mainActivity;
    /**
     * Created once per onCreateView; other methods only reload or show it.
     */
    InterstitialAd interstitialAd;
    /**
     * The single request built in onCreateView and reused by every load.
     */
    AdRequest adRequest;

    /**
     * Returns a new list on each call. Charges and the other fields are plain strings such as
     * "6/-" or "2.38", kept as written and never parsed here. The order of add calls fixes each
     * item's position in the adapter, so inserting one shifts every later entry.
     */
    private ArrayList<BundleItem> buildSmsBundles() {

        ArrayList<BundleItem> smsBundles = new ArrayList<>();

        smsBundles.add( new BundleItem("Daily SMS+Whaapp",
                "Daily SMS is auto-renewed after offer auto-expiry.To Unsubscribe dial:Dial *334*4#",
                "6/-",
                "1800 SMS +10MBs for WhatsApp only",
                "1 Day",
                "*334#" ));

        smsBundles.add( new BundleItem("SMS Plus Bundle",
                "Daily bundle is auto-renewed after offer auto-expiry of the bundle.To Unsubscribe dial:*106*1#",
                "2.38",
                "150 SMS",
                "1 Day",
                "*106*1#" ));

        smsBundles.add( new BundleItem("Apna Shehar Package",
                "Daily bundle is auto-renewed after offer auto-expiry of the bundle.To Unsubscribe dial:*229*4#",
                "10/-",
                "Unlimited On-net minutes, 100MB (4G)",
                "Same day Midnight",
                "*229#" ));

        smsBundles.add( new BundleItem("Super F&F Package",
                "Dial *141*F&F Number#:To Unsubscribe dial: *141*4#",
                "10/-",
                "Unlimited SMS",
                "Unlimited On-net minutes",
                "*141*" ));

        smsBundles.add( new BundleItem("Daily Hybrid Karachi SMS",
                "Automatically expires at the same day midnight",
                "12/-",
                "250SMS+250 MB WhatsApp",
                "Same day Midnight",
                "*400#" ));

        smsBundles.add( new BundleItem("Weekly SMS Bundle",
                "Dial *101*4*07# Unsubscribe , Dial *101*2*07# Status, Dial *101*3*07# for Info",
                "15/-",
                "1200 SMS+25 MB WhatsApp",
                "7 Days",
                "*101*1*07#" ));

        smsBundles.add( new BundleItem("Jazz Haftawar Offer",
                "Dial Dial *407*4# Unsubscribe,1000 On-net min,100MBs",
                "85/-",
                "1000 SMS+100MB WhatsApp",
                "7 Days",
                "*407#" ));

        smsBundles.add( new BundleItem("Haftawar All Rounder SMS",
                "Automatically expires after 7 days,1000 On-net min 50 Off-net min",
                "84/-",
                "1000SMS+250MB WhatsApp",
                "7 Days",
                "*747#" ));

        smsBundles.add( new BundleItem("Weekly All Network SMS",
                "Dial *700*4# unsubscribe,1000 On-net min,50 Off-net min",
                "130/-",
                "1000SMS+300MB WhatsApp",
                "7 Days",
                "*700#" ));

        smsBundles.add( new BundleItem("Mega Super Duper Weekly",
                "Automatically expires after one week,2500 On-net min,50Off-net min",
                "250/-",
                "2500SMS+5000MB WhatsApp",
                "7 Days",
                "*505#" ));

        smsBundles.add( new BundleItem("Monthly SMS Bundle",
                "Dial *101*4*02# Unsubscribe, Dial *101*3*02# for Info, Dial *101*2*02# Status",
                "70/-",
                "12,000SMS+5000MB WhatsApp",
                "30 Days",
                "*101*1*02#" ));

        smsBundles.add( new BundleItem("Jazz Monthly Hybrid",
                "Dial *430*4# Unsubscribe,10,000 On-net min,Daily limit 333 min",
                "390/-",
                "10,000SMS+1000MB WhatsApp",
                "30 Days",
                "*430#" ));

        smsBundles.add( new BundleItem("Jazz Super Duper Monthly",
                "Dial *706*4# Unsubscribe,2000 On-net min,100 Off-net min",
                "520/-",
                "2000SMS+2000MB DATA",
                "30 Days",
                "*706#" ));

        smsBundles.add( new BundleItem("Jazz Monthly All Rounder",
                "Automatically expires after 1 month,200 All Networks min",
                "499/-",
                "1500SMS+5GB DATA",
                "30 Days",
                "*2000#" ));

        smsBundles.add( new BundleItem("Jazz Super Duper Card",
                "Automatically expires after 1 month,2000 on-net min,150 off-net min",
                "600/-",
                "2000SMS+2000MB",
                "30 Days",
                "*601#" ));

        smsBundles.add( new BundleItem("Monthly Super Duper Plus",
                "unsubscribe*707*4#,Status*707*2#,3000 On-net min,200 Off-net min",
                "799/-",
                "3000SMS+5000MB",
                "30 Days",
                "*707#" ));


        // Sixteen entries, in the order they were added.
        return smsBundles;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreateView, so the first
        // showing issues two loadAd calls with the same request; later resumes start a fresh load
        // for the next tap.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_sms, container, false);

        // Throws ClassCastException if getActivity() returns anything other than MainActivity.
        mainActivity = (MainActivity) getActivity();
        // The id has to exist in fragment_sms; a null result would make setAdapter below throw.
        gridView = (GridView) view.findViewById(R.id.gridView_sms);
        // The adapter gets the hosting activity, the row layout and a freshly built list.
        adapter = new BundleAdapter(
                mainActivity,
                R.layout.single_row_sms_adapter,
                buildSmsBundles()
        );

        gridView.setAdapter(adapter);

        mainActivity.animateGridView(gridView);

        //Request the ads in the background
        adRequest = new AdRequest.Builder().build();
        // adRequest is built once just above and reused here, in onResume() and in
        // reloadInterstitialAd().
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        // isLoaded() stays false until this load completes, so taps before then open the detail
        // screen at once.
        interstitialAd.loadAd(adRequest);

        // Every tap builds the intent, picks immediate or deferred start, and always ends with
        // reloadInterstitialAd().
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast assumes the adapter holds BundleItem objects, as the list from
                // buildSmsBundles() does.
                BundleItem smsBundle = (BundleItem) parent.getItemAtPosition(position);

                // Same six extra keys as the other two fragments, each a String from a getter of
                // the tapped bundle.
                detailIntent = new Intent(mainActivity, SmsBundleDetailActivity.class);
                detailIntent.putExtra("detail", smsBundle.getDetail());
                detailIntent.putExtra("validity", smsBundle.getValidity());
                detailIntent.putExtra("volume", smsBundle.getVolume());
                detailIntent.putExtra("charges", smsBundle.getCharges());
                detailIntent.putExtra("code", smsBundle.getCode());
                detailIntent.putExtra("title", smsBundle.getTitle());


                // This check runs before reloadInterstitialAd() shows the ad, so the listener is
                // set first.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // setAdListener replaces the listener from any earlier tap, so only this tap's
                    // callback fires on close.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Starts the detail screen from the fragment itself.
                            SmsBundlesFragment.this.startActivity(detailIntent);
                        }
                    });
                } else {
                    // No ad ready: the detail screen opens now, and reloadInterstitialAd() below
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
     * show() runs only when isLoaded() is true, and before the new load. loadAd always follows
     * with the shared request.
     */
    public void reloadInterstitialAd() {
        // Example: ad loaded, so the listener is already set, show() runs here and the user's
        // close starts detailIntent; ad not loaded, so the intent already started and this branch
        // is skipped.
        if (interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        // Starts the next load so a later tap can find isLoaded() true.
        interstitialAd.loadAd(adRequest);
    }
}

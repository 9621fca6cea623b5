/*
 * Builds a fixed list of thirty internet bundles, shows it in a grid through
 * InternetBundleAdapter, and places one interstitial ad between a tap and the detail screen.
 * onCreateView wires everything: it inflates the layout, fills the grid, creates the ad, starts
 * its first load and installs the click listener. A tap copies six getters of the chosen bundle
 * into detailIntent, decides whether the start waits for the ad to close, then calls
 * reloadInterstitialAd(), which shows a loaded ad and begins the next load. onResume() and
 * reloadInterstitialAd() use interstitialAd and adRequest, so both depend on onCreateView having
 * run first, as the fragment lifecycle ensures for onResume().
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
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.activities.MainActivity;
import com.alnotec.allnetworkpackages2020.adapters.InternetBundleAdapter;
import com.alnotec.allnetworkpackages2020.models.InternetBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows a fixed list of internet bundles in a grid. A tap builds an intent for
 * GBundleDetailActivity with six string extras. The intent goes to startActivity() at once, or
 * later from an AdListener callback, depending on interstitialAd.isLoaded().
 */
public class InternetBundlesFragment extends Fragment {

    /**
     * Grid that displays the bundles; its item click listener drives the whole tap flow.
     */
    GridView gridView;
    /**
     * Built in onCreateView from the list returned by buildInternetBundles(); the grid's
     * getItemAtPosition() reads items back through it.
     */
    InternetBundleAdapter adapter;
    /**
     * Held as a field, not a local, because the AdListener created on a tap reads it later, in
     * onAdClosed(). Each tap replaces it, so the intent started when an ad closes is the one from
     * the latest tap.
     */
    Intent detailIntent;
    /**
     * Set from getActivity() in onCreateView and null before that.
     */
    MainActivity mainActivity;
    /**
     * Created and first loaded in onCreateView; onResume() and reloadInterstitialAd() only reload
     * it, so they rely on that first run.
     */
    InterstitialAd interstitialAd;
    /**
     * Built once in onCreateView and reused for every load of interstitialAd.
     */
    AdRequest adRequest;

    /**
     * Returns a new list on every call, so each onCreateView hands the adapter fresh objects.
     * Every entry takes six plain strings, so mixed values such as "15 + tax" or "N/A" are stored
     * exactly as written and nothing is parsed here. The order of add calls is the order the
     * adapter receives, so inserting an entry shifts the position of every later one.
     */
    private ArrayList<InternetBundle> buildInternetBundles() {

        ArrayList<InternetBundle> internetBundles = new ArrayList<>();

        internetBundles.add( new InternetBundle("Daily Social Recursive",
                "Dial *455*4# for de-activation,Dial *455*2# for status",
                "5.98",
                " 200MBs for Facebook and WhatsApp",
                "24 Hours (Valid till midnight the same day)",
                "*455#"));

        internetBundles.add( new InternetBundle("Daily SMS WhatsApp Package",
                "Dial *334*4# for de-activation,Dial *334*2# for Status",
                "5.98",
                " 10MB for WhatsApp & 1800SMS",
                "24 Hours",
                "*334#"));

        internetBundles.add( new InternetBundle("Daily Browser",
                "Automatically expires,Dial *117*11*2# for status",
                "11.95",
                "50MB",
                "24 Hours",
                "*117*11#"));

        internetBundles.add( new InternetBundle("Internet Hourly Extreme",
                "Automatically expires after 2 Hours,Dial *846*2# for status",
                "20.32",
                "2000MB",
                "2 Hours",
                "*846#"));

        internetBundles.add( new InternetBundle("Sindh Offer Internet Daily",
                "Automatically expires at midnight,Dial *522*2# for status",
                "12",
                "250MB,1500SMS on-net min",
                "Valid till midnight the same day",
                "*522#"));

        internetBundles.add( new InternetBundle("Karachi Daily Hybrid LBC Internet",
                "Automatically expires at midnight,Dial *400*2# for status",
                "12",
                "250MB,250SMS+unlimited calls to Warid & Jazz",
                "Valid till midnight the same day",
                "*522#"));

        internetBundles.add( new InternetBundle("3 Day Extreme (2am-2pm)",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "17.9",
                " 500 MB (2:00am- 2:00pm)",
                "3 Days",
                "*114*14#"));

        internetBundles.add( new InternetBundle("3 Day Browser",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "20",
                " 100 MB",
                "3 Days",
                "*117*1#"));

        internetBundles.add( new InternetBundle("Weekly Browser",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "50",
                " 300 MB",
                "7 Days",
                "*117*3#"));

        internetBundles.add( new InternetBundle("Weekly Bundle-Once Off",
                "Unsubscribe Dial *101*4*07#.To check Status Dial *101*2*07#",
                "15 + tax",
                "25MB for WhatsApp+1500SMS",
                "7 Days",
                "*101*1*07#"));

        internetBundles.add( new InternetBundle("Weekly Social",
                "expires. Dial *660*2#",
                "50",
                "8GB for WhatsApp,Facebook & IMO(4GB from 2AM - 2PM)",
                "7 Days",
                "*660#"));

        internetBundles.add( new InternetBundle("Weekly Streamer",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "95",
                " 1GB",
                "7 Days",
                "*117*7#"));

        internetBundles.add( new InternetBundle("Weekly Premium",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "132",
                " 2000MB",
                "7 Days",
                "*117*47#"));

        internetBundles.add( new InternetBundle("Weekly Extreme",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "71.7",
                " 2500 MB (2:00am-2:00pm)",
                "7 Days",
                "*117*14#"));

        internetBundles.add( new InternetBundle("Weekly Mega",
                "Dial *159*4# unsubscribe,need to be subscribe again after expiry.",
                "190",
                "5000MBs",
                "7 Days",
                "*159#"));

        internetBundles.add( new InternetBundle("Weekly Mega Plus",
                "expires after 7 days. Dial *453*2# to check Status",
                "240",
                "20GB (10GB from 2AM - 2PM)",
                "7 Days",
                "*453#"));

        internetBundles.add( new InternetBundle("Mega Super Duper Weekly",
                "expires after 7 Days. Dial *505*2# to check Status",
                "250",
                "5000MB(Besides 2500On-net,50off-net min,2500SMS)",
                "7 Days",
                "*505#"));

        internetBundles.add( new InternetBundle("Monthly Browser",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "210",
                " 2500MBs",
                "30 Days",
                "*117*77#"));

        internetBundles.add( new InternetBundle("Jazz Monthly Extreme Package",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "120",
                " 5000MBs(2AM-2PM)",
                "30 Days",
                "*117*77#"));

        internetBundles.add( new InternetBundle("Monthly Streamer",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "300",
                " 4 GB",
                "30 Days",
                "*117*31#"));

        internetBundles.add( new InternetBundle("Jazz Monthly Mega",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "359Recharge466",
                "4200MB",
                "30 Days",
                "*117*31#"));

        internetBundles.add( new InternetBundle("Monthly Premium",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "500",
                " 6 GB",
                "30 Days",
                "*117*30#"));

        internetBundles.add( new InternetBundle("Jazz Monthly Mega Plus",
                "expires after 30 Days, Dial *117*30*2# for Status",
                "598",
                " 7500MB",
                "30 Days",
                "*117*30#"));

        internetBundles.add( new InternetBundle("Jazz Super Duper Card",
                "expires after 30 Days, Dial *117*30*2# for Status",
                "600",
                "2GB(along with 2000SMS,2000On-net min & 150Off-net min)",
                "30 Days",
                "*601#"));

        internetBundles.add( new InternetBundle("Monthly Supreme",
                "Not auto-subscribe,need to be subscribe again after expiry.",
                "897",
                " 8 GB",
                "30 Days",
                "*117*32#"));

        internetBundles.add( new InternetBundle("Monthly Internet Basic Package 4G",
                "Dial *117*71*4# unsubscribe",
                "999",
                "15GB",
                "30 Days",
                "*117*71#"));

        internetBundles.add( new InternetBundle("Monthly Internet Regular 4G",
                "Dial *117*73*4# unsubscribe",
                "1500",
                "36GB",
                "30 Days",
                "*117*73#"));

        internetBundles.add( new InternetBundle("Monthly Internet Heavy 4G",
                "Dial *117*74*4# unsubscribe",
                "2500",
                "75GB",
                "30 Days",
                "*117*74#"));

        internetBundles.add( new InternetBundle("Postpaid Monthly Streamer Package",
                "N/A",
                "250",
                "2GB",
                "30 Days",
                "*446#"));

        internetBundles.add( new InternetBundle("Postpaid Monthly Premium Package",
                "N/A",
                "500",
                "5GB",
                "30 Days",
                "*446#"));


        // Thirty entries, in the order they were added.
        return internetBundles;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreateView, so the first
        // showing issues two loadAd calls with the same request. Later resumes, such as coming
        // back from the detail screen, start a fresh load so an ad may be ready for the next tap.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_g_internet, container, false);

        // The cast throws ClassCastException if getActivity() returns anything other than
        // MainActivity. mainActivity then serves as the adapter context, the intent source and the
        // ad's context.
        mainActivity = (MainActivity) getActivity();
        // The id has to exist in fragment_g_internet; otherwise findViewById returns null and
        // setAdapter below throws.
        gridView = (GridView) view.findViewById(R.id.gridView_internet);
        // The adapter gets the hosting activity as its context, the row layout and a freshly built
        // list.
        adapter = new InternetBundleAdapter(
                mainActivity,
                R.layout.singlerow_g_internet_adapter,
                buildInternetBundles()
        );

        gridView.setAdapter(adapter);

        mainActivity.animateGridView(gridView);

        //Request the ads in the background
        adRequest = new AdRequest.Builder().build();
        // adRequest is built once just above and reused for every loadAd call: here, in onResume()
        // and in reloadInterstitialAd(). The ad unit id is what getString() yields for
        // R.string.interstitial_home, the same resource the other two fragments use.
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        // isLoaded() stays false until this load completes, so any tap before then starts the
        // detail screen at once.
        interstitialAd.loadAd(adRequest);

        // Each tap builds the intent, then either leaves it to the ad's close callback or starts
        // it directly, and in both cases ends with reloadInterstitialAd().
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast assumes the adapter holds InternetBundle objects, as the list from
                // buildInternetBundles() does.
                InternetBundle internetBundle = (InternetBundle) parent.getItemAtPosition(position);

                // All three fragments use the same six extra keys, each value a String from a
                // getter of the tapped item.
                detailIntent = new Intent(mainActivity, GBundleDetailActivity.class);
                detailIntent.putExtra("detail", internetBundle.getDetail());
                detailIntent.putExtra("validity", internetBundle.getValidity());
                detailIntent.putExtra("volume", internetBundle.getVolume());
                detailIntent.putExtra("charges", internetBundle.getCharges());
                detailIntent.putExtra("code", internetBundle.getCode());
                detailIntent.putExtra("title", internetBundle.getTitle());


                // The intent is deferred to the listener only when the ad is non-null and
                // isLoaded() returns true; otherwise it is passed to startActivity() at once. This
                // check runs before reloadInterstitialAd() shows the ad, so the listener is set
                // first.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // setAdListener replaces any listener from an earlier tap, so only the latest
                    // one fires when the ad closes.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Starts the detail screen from the fragment itself.
                            InternetBundlesFragment.this.startActivity(detailIntent);
                        }
                    });
                } else {
                    // No ad ready, so the detail screen opens now, and reloadInterstitialAd()
                    // below only loads.
                    startActivity(detailIntent);
                }
                //Reload the ads in the background
                reloadInterstitialAd();

            }
        });

        return view;
    }

    /**
     * show() runs only when the ad is non-null and isLoaded() is true, and always before the new
     * load.
     * loadAd then runs with the shared adRequest whether or not that branch ran.
     */
    public void reloadInterstitialAd() {
        // Example: ad loaded at tap time, so the listener was set above, show() runs here and
        // loadAd follows; when the user closes the ad, onAdClosed() starts detailIntent. Ad not
        // loaded, so startActivity already ran, show() is skipped and only loadAd runs.
        if (interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }

        // Starts the next load so a later tap can find isLoaded() true.
        interstitialAd.loadAd(adRequest);
    }
}

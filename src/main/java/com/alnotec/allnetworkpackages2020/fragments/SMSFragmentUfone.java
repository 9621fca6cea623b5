/*
 * Lists nineteen hard-coded Ufone SMS and combo packages in a grid and, on a tap, sends the chosen
 * package's six text fields to SmsBundleDetailActivityUfone, letting an interstitial ad run first
 * when one is loaded. The list comes from buildSmsPackages and is shown through OfferAdapter2. The
 * ad object and its single AdRequest are created in onCreateView and reused by onResume, the click
 * handler and reloadInterstitialAd. A tap either starts the detail activity at once or hands the
 * start to the ad's close callback, then asks reloadInterstitialAd to show the ad and fetch
 * another.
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
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.adapters.OfferAdapter2;
import com.alnotec.allnetworkpackages2020.models.OfferItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SMSFragmentUfone extends Fragment {

    GridView gridView;
    OfferAdapter2 smsAdapter;
    MainActivityUfone activity;
    /**
     * Rewritten on every tap; the ad-close callback reads this field only when the ad is
     * dismissed, so it starts the latest intent.
     */
    Intent detailIntent;
    /**
     * Null until onCreateView runs; every load and show in this class reads this field.
     */
    InterstitialAd interstitialAd;
    AdRequest adRequest;


    /**
     * All nineteen items are created first and only then added, so grid order follows the add
     * calls below. For example, position 3 is "Ufone Power Hour", whose fifth argument is "Valid
     * for One Hour".
     */
    private ArrayList<OfferItem> buildSmsPackages() {
        // Some codes are SMS instructions such as "Send Sub to 609" rather than dial strings; they
        // are stored as plain text like every other value.
        OfferItem offerItem1 = new OfferItem("Ufone Night SMS Package", "To Subscribe: Send Sub to 609", "Rs 1", "300 SMS", "1 Day", "Send Sub to 609");
        OfferItem offerItem2 = new OfferItem("Ufone Daily On-Net SMS Package", "To Subscribe: Send sub to 611", "Rs 2", "500 SMS", "1 Day", "Send sub to 611");
        OfferItem offerItem3 = new OfferItem("Ufone Daily SMS Package", "To Subscribe: Send Sub to 605", "Rs 4.99", "1600 SMS", "1 Day", "Send Sub to 605");
        OfferItem offerItem4 = new OfferItem("Ufone Power Hour", "60 SMS and 60MBs of mobile internet.", "Rs 6", "60 SMS", "Valid for One Hour", "*99#");

        OfferItem offerItem5 = new OfferItem("Ufone Daily Chat Package", "10000 SMS and 500 MB’s Whatsapp daily", "Rs 6 ", "10000 SMS", "1 Day", "*3465#");
        OfferItem offerItem6 = new OfferItem("Ufone Super Recharge Package", "700sms+300on-net min+10off-net min+100mb", "Rs 50 ", "700sms+300on-net min+10off-net min+100mb", "2 Day", "*300#");


        OfferItem offerItem7 = new OfferItem("Ufone 2-in-1 SMS Offer", "5000 local SMS and 50 International SMS", "Rs 10 ", "5000 SMS", "3 Day", "*615#");
        OfferItem offerItem8 = new OfferItem("Ufone Weekly SMS Package", "To Subscribe: Send Sub to 608", "Rs 11.95", "1250 SMS", "7 Days", "Send Sub to 608");
        // Items 9 and 11 carry the same code "Send Sub to 603"; the grid still treats them as
        // separate positions because selection goes by index.
        OfferItem offerItem9 = new OfferItem("Ufone Fortnightly SMS Package", "To Subscribe: Send Sub to 603", "Rs 35.85", "10500 SMS", "14 Days", "Send Sub to 603");
        OfferItem offerItem10 = new OfferItem("Ufone Asli Chappar Phaar Offer", "100 SMS to all local networks and 1000 MB", "Rs 120", "100 SMS + 100 on-net min", "7 days", "*5050#");


        OfferItem offerItem11 = new OfferItem("Ufone 15 Days SMS Package", "To Subscribe: Send Sub to 603", "Rs 30", "10000 sms", "15  days", "Send Sub to 603");

        OfferItem offerItem12 = new OfferItem("Ufone Super Mini Card–Rs.330", " 500on-net min,75off-net min,3500SMS and 600MBs", "Rs 330", "500on-net min,75off-net min,3500SMS and 600MBs", "15  days", "*230#");
        OfferItem offerItem13 = new OfferItem("Ufone Sim Lagao Offer", "6000 on-net minutes, 6oooMB of data and 6000 SMS", "Rs 0", "6000 SMS+6000 on-net min", "30 Days", "*5000#");
        // The code here ends with a trailing space, as do some charges strings such as "Rs 6 ";
        // all are kept exactly as written.
        OfferItem offerItem14 = new OfferItem("Ufone Nayi SIM Offer", "500 on-net minutes,1000MB of internet data,500 SMS and 25 off-net min", "Rs 50", "500 SMS+500 on-net min", "30 days", "*1000# ");
        OfferItem offerItem15 = new OfferItem("Ufone Monthly SMS Package", "20,000 SMS messages for any network with Ufone Unlimited SMS package ", "Rs 95.6", "21000 SMS", "30 days", "To Subscribe: Send Sub to 607");
        OfferItem offerItem16 = new OfferItem("Ufone 45 Day SMS Bucket", "To Subscribe: Send Sub to 614", "Rs 118.31", "31000 sms", "45 days", "Send Sub to 614");

        OfferItem offerItem17 = new OfferItem("Ufone Super Card – 550 Per Month", "Load Super Card with Value of Rs.550 to subscribe", "Rs 550", "4000SMS+1000 on-net min+150 off-net min+1.2GB", "1 month", "Load Super Card");
        OfferItem offerItem18 = new OfferItem("Ufone Super Card Plus – Rs. 599", "1,200 on-net minutes, 180 off-net minutes, 4200 free SMS and 2000 MBs", "Rs 599",
                "4200SMS+1200 on-net min+180 off-net+2GB", "1 month", "*250#");
        OfferItem offerItem19 = new OfferItem("Ufone Yearly SMS Package", "To Subscribe: Send Sub to 601", "Rs 795.87", "110000 SMS", "12 month", "Send Sub to 601");

        // The list is created only after the items exist; its size ends at nineteen, matching the
        // positions the grid can report.
        ArrayList<OfferItem> arrayList = new ArrayList<>();
        arrayList.add(offerItem1);
        arrayList.add(offerItem2);
        arrayList.add(offerItem3);
        arrayList.add(offerItem4);
        arrayList.add(offerItem5);
        arrayList.add(offerItem6);
        arrayList.add(offerItem7);
        arrayList.add(offerItem8);
        arrayList.add(offerItem9);
        arrayList.add(offerItem10);
        arrayList.add(offerItem11);
        arrayList.add(offerItem12);
        arrayList.add(offerItem13);
        arrayList.add(offerItem14);
        arrayList.add(offerItem15);
        arrayList.add(offerItem16);
        arrayList.add(offerItem17);
        arrayList.add(offerItem18);
        arrayList.add(offerItem19);
        return arrayList;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for a new ad using the request built in onCreateView, which has already
        // run by this point.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.activity_smsfragment_ufone, container, false);
        // The host must be MainActivityUfone; otherwise the cast throws, and animateScale below
        // depends on that type.
        activity = (MainActivityUfone) getActivity();
        gridView = view.findViewById(R.id.gridView_sms);

        // A new list is built on every view creation, so each rebuilt view gets its own nineteen
        // fresh items.
        smsAdapter = new OfferAdapter2(activity, R.layout.single_row_sms_adapter_ufone, buildSmsPackages());
        gridView.setAdapter(smsAdapter);
        activity.animateScale(gridView);
        // A single request object serves every load in this fragment.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_home));
        interstitialAd.loadAd(adRequest);

        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding OfferItem objects, as passed in through
                // buildSmsPackages.
                OfferItem detail = (OfferItem) parent.getItemAtPosition(position);
                detailIntent = new Intent(activity, SmsBundleDetailActivityUfone.class);

                // SmsBundleDetailActivityUfone has to read the same six keys to show the chosen
                // package.
                detailIntent.putExtra("detail", detail.getDetail());
                detailIntent.putExtra("validity", detail.getValidity());
                detailIntent.putExtra("volume", detail.getVolume());
                detailIntent.putExtra("charges", detail.getCharges());
                detailIntent.putExtra("code", detail.getCode());
                detailIntent.putExtra("title", detail.getTitle());
                // When an ad is ready the activity start moves into onAdClosed;
                // reloadInterstitialAd below then shows the ad, so the listener is in place before
                // the ad appears.
                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // Uses the field at close time, which holds the intent from the tap
                            // that triggered this ad.
                            startActivity(detailIntent);

                        }
                    });

                } else {
                    // No ad is ready, so the detail screen opens immediately and the following
                    // call only fetches a new ad.
                    startActivity(detailIntent);

                }
                // Called on both paths, after the listener is set, so showing and reloading happen
                // once per tap.
                reloadInterstitialAd();

            }
        });
        return view;
    }

    // Shows the interstitial if it is ready, then requests a new one.
    public void reloadInterstitialAd() {
        // With a loaded ad, show() displays it and the tap's listener opens the detail screen when
        // the user closes it; the load below runs afterwards in every case.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        interstitialAd.loadAd(adRequest);
    }

}

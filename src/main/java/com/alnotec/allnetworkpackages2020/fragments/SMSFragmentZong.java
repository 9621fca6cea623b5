/*
 * Shows a fixed list of SMS bundles in a grid inside the host activity, and opens an SMS detail
 * screen for the tapped entry, behind an interstitial ad when one is ready. onCreateView binds the
 * adapter to buildSmsBundles(), runs the host's scale animation on the grid, and creates one
 * InterstitialAd and one AdRequest, which onResume and reloadInterstitial share. A tap fills the
 * shared intent field and either opens it at once or waits for the ad's close callback. It then
 * calls reloadInterstitial to show a ready ad and queue the next load.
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
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.adapters.SmSAdapterZong;
import com.alnotec.allnetworkpackages2020.models.SmsBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SMSFragmentZong extends Fragment {

    GridView gridView;
    SmSAdapterZong adapter;
    /**
     * Assigned by the cast in onCreateView and used as the Context for the adapter, ad and
     * intents.
     */
    MainActivityZong activity;
    InterstitialAd interstitial;
    AdRequest adRequest;
    /**
     * A field so the onAdClosed callback can start it later; that callback always uses the intent
     * set by the most recent tap.
     */
    Intent intent;

    public SMSFragmentZong() {
        // Required empty public constructor
    }

    /**
     * Returns a new list on each call; its order is the grid order, so position 0 opens the first
     * entry added. Each entry's six strings are positional, and reordering them moves values
     * between detail extras.
     */
    private ArrayList<SmsBundle> buildSmsBundles(){
        ArrayList<SmsBundle> smsBundles = new ArrayList<>();

        smsBundles.add(new SmsBundle("Daily SMS + WhatsApp Offer","30MBs for WhatsApp, 1MB internet data, 100MMS","Rs 5 + tax","500 SMS", "1 Day Midnight of the same day", "*700#"));
        smsBundles.add(new SmsBundle("Zong Zulu SMS Offer","1 MB Midnight the same day","Rs 4 + tax","500 SMS", "1 Day Midnight of the same day", "*704#"));
        smsBundles.add(new SmsBundle("Hello offer","150 On-net Minutes, 50MBs for Facebook","Rs 15 + tax","150 SMS", "1 Day Midnight of the same day", "*2200*1#"));
        smsBundles.add(new SmsBundle("Flutter","120 On-net Minutes, 50MB, Type “Unsub” and send it to 369","Rs 15 + tax","1200 SMS", "1 Day Midnight of the same day", "*369#"));
        smsBundles.add(new SmsBundle("Full Gup","75-On net Minutes, 30 MBs for WhatsApp,Type “Unsub” and send it to 1181","Rs 8 + tax ","100 SMS", "1 Day Midnight of the same day", "*118*1#"));
        smsBundles.add(new SmsBundle("Sixer Plus","Unlimited On-net Minutes, 1MB data,Type “Unsub” and send it to 666111","Rs 12 + tax","500 SMS", "Midnight the Same Day Not valid from 6 PM to 6 AM", "*666#"));
        smsBundles.add(new SmsBundle("Perfect Package","Unlimited On-net Minutes, 40 MB internet data,Type “Unsub” and send it to 7171","Rs 18 + tax","500 SMS", "Valid from 7 PM to 10 PM next day", "*118*2#"));
        smsBundles.add(new SmsBundle("Zong Weekly Offer","200MB for WhatsApp,Type “Unsub” and send it to 700","Rs 21 + tax","1500 SMS", "7 days", "*702#"));
        smsBundles.add(new SmsBundle("Zong Shandaar Haftawaar Offer","500 On-net minutes, 40 Off-net minutes, 500MB internet data","Rs 120 + tax","500 SMS", "7 days", "*7#"));
        smsBundles.add(new SmsBundle("Zong Haftawar Load Offer","3000 On-net Minutes,80 Off-net Minutes,3000MB internet data","Rs 250","3000 SMS", "7 days", "*70#"));
        smsBundles.add(new SmsBundle("Zong All-In-1 Bundle","1000 On-net min,40 Off-net min,1000MB int data,Dial *6464#,press 4 and then press 1,Or Type “weekly150” and send it to 6464 ","Rs 200","1000 SMS", "7 days", "*6464#"));
        smsBundles.add(new SmsBundle("Hello 7 Day offer","Daily 100 Zong minutes, 1MB data","Rs 45","700 SMS (100 SMS per day)", "7 days", "*2200*1#"));
        smsBundles.add(new SmsBundle("Zong Monthly SMS + WhatsApp Bundle","30MBs daily for WhatsApp,Type “Unsub” and send it to 700","Rs 50","500 SMS daily", "1 month", "*705#"));
        smsBundles.add(new SmsBundle("Zong Shandaar Monthly Offer","1000 On-net Min,100 Off-net min,1000MB internet data,Type “unsub Mahana” 7091","Rs 300","1000 SMS", "1 month", "*1000#"));
        smsBundles.add(new SmsBundle("Zong Super Card","2500 On-net minutes, 150 Off-net minutes, 2500MB internet data","Rs 650","2500 SMS", "1 month", "*50#"));
        smsBundles.add(new SmsBundle("Zong Supreme Offer","5000 On-net min,300 Off-net min,5000MB internet data,2GB YouTube,Free WhatsApp","Rs 1000","5000 SMS", "1 month", "*3030#"));
        smsBundles.add(new SmsBundle("Zong Supreme Plus Offer","10,000 On-net minutes, 10,000MB data, 600 off-net minutes","Rs 1732","10,000 SMS", "1 month", "*1500#"));
        smsBundles.add(new SmsBundle("Zong 3-Months Power Pack 1500","8000 On-net min,200 Off-net minutes,8GB internet data","Rs 1500","300 SMS", "3 month", "*1313#"));

        // Passed directly to the adapter, with no filtering or sorting.
        return smsBundles;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the fields assigned in onCreateView, which the lifecycle runs before onResume, to
        // request a new ad whenever the fragment resumes.
        interstitial.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_smsfragment_zong, container, false);

        // Casting to the host activity class means attaching this fragment elsewhere throws
        // ClassCastException.
        activity = (MainActivityZong) getActivity();

        gridView = v.findViewById(R.id.gridView_sms);
        adapter = new SmSAdapterZong(activity,R.layout.single_row_sms_adapter_zong,buildSmsBundles());
        gridView.setAdapter(adapter);

        // The grid's entrance animation is delegated to the host activity.
        activity.animateScale(gridView);

        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(activity);
        // The ad unit id is set before the first load request on the next line.
        interstitial.setAdUnitId(getString(R.string.interstitial_home));
        interstitial.loadAd(adRequest);


        // Each tap builds the detail intent, chooses between opening it now or after the ad
        // closes, then calls reloadInterstitial.
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The cast holds because the adapter is built only from SmsBundle objects.
                SmsBundle sms = (SmsBundle) adapterView.getItemAtPosition(position);

                // The six extras below use the same keys as the call list's detail intent; the
                // receiving screen looks values up by these names.
                intent = new Intent(activity, SmsBundleDetailActivityZong.class);
                intent.putExtra("detail",sms.getDetail());
                intent.putExtra("validity",sms.getValidity());
                intent.putExtra("volume",sms.getVolume());
                intent.putExtra("charges",sms.getCharges());
                intent.putExtra("code",sms.getCode());
                intent.putExtra("title",sms.getTitle());
                if (interstitial != null) {
                    if (interstitial.isLoaded()){
                        // open the details once the ad is done
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Reads the intent field when the ad closes, so it opens the
                                // bundle from the latest tap.
                                startActivity(intent);
                            }
                        });
                    }else {
                        // When isLoaded() is false, the detail screen opens at once with no ad
                        // step.
                        startActivity(intent);
                    }
                }else {
                    startActivity(intent);
                }
                // Comes after the listener is attached, so a ready ad is shown with the close
                // callback already in place. If nothing is loaded, the detail screen is already
                // open and this call only requests a new ad.
                reloadInterstitial();
            }
        });


        return v;
    }


    /**
     * Calls show() only when isLoaded() returns true, then always requests a fresh load with the
     * shared adRequest.
     */
    public void reloadInterstitial(){
        if (interstitial != null) {
            if (interstitial.isLoaded()){
                // Showing the ad leads to onAdClosed, which opens the pending detail screen.
                interstitial.show();
            }
        }

        // A new ad is requested after every tap, whether or not one was just shown.
        interstitial.loadAd(adRequest);
    }
}

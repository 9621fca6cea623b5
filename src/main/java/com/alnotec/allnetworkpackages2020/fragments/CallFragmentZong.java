/*
 * Lists a fixed set of call packages in a grid through CallAdapterZong; when the user taps one,
 * its title, detail, charges, volume, validity and code are copied into an Intent for
 * CallBundleDetailActivityZong. An interstitial ad is loaded in onCreateView and reloaded in every
 * onResume. A tap either opens the detail screen at once, when no ad is loaded, or shows the ad
 * and defers the screen until the ad is closed. The Intent, the AdRequest and the ad object are
 * fields shared by the click listener, the ad listener, onResume and reloadAd, so onCreateView
 * must run before any of them is used.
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
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.adapters.CallAdapterZong;
import com.alnotec.allnetworkpackages2020.models.CallPackageZong;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows Zong call packages in a grid and opens CallBundleDetailActivityZong for the tapped one,
 * passing its fields as string extras.
 */
public class CallFragmentZong extends Fragment {
    /**
     * Set in onCreateView and used as the Context for the adapter, the ad object and each detail
     * Intent.
     */
    MainActivityZong activity;

    GridView gridView;
    /**
     * Rebuilt each time onCreateView runs, always over a fresh list from buildPackageList.
     */
    CallAdapterZong adapter;
    /**
     * Creates a new list of twenty-two packages on every call, with six strings per entry. The
     * code value is free-form: some entries hold a dial string, others a text instruction or a
     * plain number, and it is passed on unchanged.
     */
    private ArrayList<CallPackageZong> buildPackageList(){
        ArrayList<CallPackageZong> packageList = new ArrayList<>();
        packageList.add(new CallPackageZong("Super Student Offer","Unlimited minutes,30MBs internet data", "Rs 6 + tax", "Unlimited minutes","2 hours", "*5555#"));
        packageList.add(new CallPackageZong("Daily Shaandar Offer", "Unlimited minutes,800 SMS, 50MB internet data","Rs 13 + tax","Unlimited minutes","24 hours","*999#"));
        packageList.add(new CallPackageZong("Daily Unlimited Offer","Unlimited minutes","Rs 14 + tax", "Unlimited minutes","1 Day (expires the same day midnight)", "*522#"));
        packageList.add(new CallPackageZong("Hello Offer", "150 SMS, 50MB (for Facebook),Type “unsub” and send it to 4952","Rs 14 + tax","150 On-net minutes","1 Day","*2200*1#"));
        packageList.add(new CallPackageZong("Flutter Offer","1200 SMS, 50MB,Type “unsub” and send it to 369", "Rs 14 + tax", "120 On-net minutes", "1 Day","*369#"));
        packageList.add(new CallPackageZong("Full Gup Offer", "100SMS, 30MB (for WhatsApp),Type “unsub and send it to 1181", "Rs 6 + tax", "75 On-net minutes", "1 Days","*118*1#"));
        packageList.add(new CallPackageZong("Non-Stop Offer","1MB data,Type “unsub” and send it to 7141","10 Rs + tax","Unlimited calls","Valid for 7 PM to 10 PM","*777#"));
        packageList.add(new CallPackageZong("Shaandar Haftawaar Offer", "40 Off-net minutes, 500 SMS, 500MB","Rs 120","500 On-net minutes","7 Days","*7#"));
        packageList.add(new CallPackageZong("All-in-One Weekly Offer","40 off-net minutes,1000 SMS,1000MBs,Dial *6464# and follow the instructions","Rs 200","1000 On-net minutes","7 Days", "*6464#"));
        packageList.add(new CallPackageZong("Weekly Unlimited Offer","Unlimited calls,Type “PK7” and send it to 522","Rs 63","Unlimited calls","7 Days"," *6464#"));
        packageList.add(new CallPackageZong("Hello 7 Days Offer","100 SMS/day, 1MB data","Rs 45","Daily 100 Zong minutes (for 7 days)","7 Days", "*2200*1#"));
        packageList.add(new CallPackageZong("Haftawaar Load Offer", "3000 SMS, 3000 MB, 80 Off-net minutes","Rs 250", "3000 On-net minutes","7 Days","*70#"));
        packageList.add(new CallPackageZong("Supreme Offer","300 Off-net minutes,5000 SMS,5000MBs,2GB YouTube,Free WhatsApp","Rs 1000","5000 On-net minutes","30 Days", "*3030#"));
        packageList.add(new CallPackageZong("Monthly Unlimited Offer","Unlimited calls,Type “PK30” and send it to 522","Rs 255","Unlimited calls","30 Days","Type “PK30” and send it to 522"));
        packageList.add(new CallPackageZong("Shandaar Mahana Offer","100 Off-net minutes, 1000 SMS, 1000MBs","Rs 300 + tax","1000 On-net minutes", "30 Days", "*1000#"));
        packageList.add(new CallPackageZong("All-in-One monthly", "2500 SMS daily,2500MB, 150 off-net minutes,1GB YouTube, Free WhatsApp","Rs 650","2500 minutes","30 Days","Type “home2” and send it to 6565"));
        packageList.add(new CallPackageZong("Supreme Plus New","10,000 SMS, 10000MB, 600 off-net minutes","Rs 1732","10,000 On-net minutes","30 Days","*1500#"));
        packageList.add(new CallPackageZong("Hello Monthly Bundle", "100 SMS (daily), 1MB data","Rs 170", "100 On-net minutes daily","30 Days","*6464#"));
        packageList.add(new CallPackageZong("POSTPAID CALL PACKAGES Z500","250 off-net minutes, 1000 SMS, 2000MBs, Minimum Security Deposit 1000 Rs","365 Rs + tax", "1500 On-net minutes,On-net calls 1.4 Rs/min, Off-net 1.4 Rs/min", "30 Days", "310"));
        packageList.add(new CallPackageZong("POSTPAID CALL PACKAGES Z900","500 off-net minutes, 2000 SMs, 4000MBs, Minimum Security Deposit 2000 Rs","657 Rs + tax","Unlimited calls,On-net calls 0 Rs/min, Off-net calls 1.25 Rs/min","30 Days","310"));
        packageList.add(new CallPackageZong("POSTPAID CALL PACKAGES Z1500","800 off-net minutes, 4000 SMS, 8000MBs, Minimum Security Deposit 3000 Rs","1095 Rs + tax","Unlimited calls,On-net calls 0 Rs/min, off-net calls 1.25 Rs/min","30 Days","310"));
        packageList.add(new CallPackageZong("POSTPAID CALL PACKAGES Z3000","1200 off-net minutes, 5000 SMS, 25600MBs, Minimum Security Deposit 5000 Rs","2190 Rs + tax","Unlimited calls,On-net calls 0 Rs/min, off-net calls 1.1 Rs/min","30 Days","310"));
        return packageList;
    }


    /**
     * Replaced on each tap and read when the ad closes, so onAdClosed starts the Intent built by
     * the most recent tap.
     */
    Intent intent;
    /**
     * One AdRequest, built in onCreateView and reused by every loadAd call below.
     */
    com.google.android.gms.ads.AdRequest interstitialAd;
    /**
     * The interstitial ad, tied to the host activity as its Context.
     */
    InterstitialAd adManager;

    /**
     * adManager and interstitialAd are assigned only in onCreateView(...). This method relies on
     * onCreateView(...) having run first; otherwise adManager is null and it throws
     * NullPointerException.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Requests a new ad each time the fragment resumes; the first resume comes after
        // onCreateView's own loadAd, so two loads are requested on first display.
        adManager.loadAd(interstitialAd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_call_fragment_zong, container, false);
        // Throws ClassCastException unless getActivity() returns a MainActivityZong. Both the
        // adapter and animateScale need that type.
        activity = (MainActivityZong) getActivity();
        // The grid id gridView_call must exist in activity_call_fragment_zong, or findViewById
        // returns null and setAdapter below throws.
        gridView = (GridView) view.findViewById(R.id.gridView_call);
        // The adapter gets its own new list, so nothing else in this class holds the package
        // objects.
        adapter = new CallAdapterZong(activity, R.layout.single_row_call_adapter_zong, buildPackageList());
        gridView.setAdapter(adapter);
        // Called after setAdapter, so the grid already has its adapter when the animation starts.
        activity.animateScale(gridView);

        // Built here so that the call below and onResume() both have a non-null value to pass.
        interstitialAd = new com.google.android.gms.ads.AdRequest.Builder().build();
        adManager = new InterstitialAd(activity);
        // Must come before the loadAd call below; the ad unit comes from the same
        // interstitial_home resource that CallFragmentUfone uses.
        adManager.setAdUnitId(getString(R.string.interstitial_home));
        adManager.loadAd(interstitialAd);

        // Example with an ad ready: the tap builds the Intent, attaches the close listener, then
        // reloadAd shows the ad and requests the next one; the detail screen opens when the user
        // dismisses the ad. Without a ready ad, startActivity runs first and reloadAd only loads.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on every item from this adapter being a CallPackageZong, which follows
                // from building the adapter with buildPackageList.
                CallPackageZong itemClicked = (CallPackageZong) parent.getItemAtPosition(position);
                intent = new Intent(activity, CallBundleDetailActivityZong.class);
                // The keys detail, validity, volume, charges, code and title are literal strings,
                // so whatever reads this Intent must use exactly these names.
                intent.putExtra("detail", itemClicked.getDetail());
                intent.putExtra("validity", itemClicked.getValidity());
                intent.putExtra("volume", itemClicked.getVolume());
                intent.putExtra("charges", itemClicked.getCharges());
                intent.putExtra("code", itemClicked.getCode());
                intent.putExtra("title", itemClicked.getTitle());



                if (adManager != null) {
                    if (adManager.isLoaded()) {
                        // Attached only when an ad is already loaded; each such tap swaps in a new
                        // listener, and show is called afterwards in reloadAd, not here.
                        adManager.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Starts the detail screen from the fragment itself.
                                CallFragmentZong.this.startActivity(intent);
                            }
                        });
                    } else {
                        // An ad exists but has not finished loading, so the detail screen opens
                        // without waiting.
                        startActivity(intent);
                    }
                } else {
                    // Reached only if adManager is null, which cannot happen once onCreateView has
                    // run.
                    startActivity(intent);
                }
                // Runs on every tap whichever branch ran above, so each tap also starts another ad
                // load.
                reloadAd();
            }
        });
        return view;
    }
    /**
     * show() runs only when adManager.isLoaded() returns true. adManager.loadAd(interstitialAd)
     * runs in every case.
     */
    public void reloadAd() {
        if(adManager != null){
            if(adManager.isLoaded()){
                // Displays the ad whose listener was attached in the click handler; dismissing it
                // triggers onAdClosed and the detail screen.
                adManager.show();
            }
        }
        // Requests the next ad with the same AdRequest straight after show, so an ad can be ready
        // for the next tap.
        adManager.loadAd(interstitialAd);
    }
}

/*
 * Builds a fixed list of call packages, shows it in a grid through CallAdapterUfone, and on a tap
 * copies the tapped package's six fields into an Intent for CallBundleDetailActivityUfone. An
 * interstitial ad is loaded when the view is created and again on every resume. On a tap, if an ad
 * is ready it is shown and the detail screen opens only after the ad closes; otherwise the screen
 * opens at once. The fields intent, interstitialAd and adManager are shared by the click listener,
 * the ad listener, onResume and reloadAd, and all of them need onCreateView to have run first.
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
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.adapters.CallAdapterUfone;
import com.alnotec.allnetworkpackages2020.models.CallPackageUfone;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows Ufone call packages in a grid and opens CallBundleDetailActivityUfone for the tapped one,
 * passing its fields as string extras.
 */
public class CallFragmentUfone extends Fragment {
    /**
     * Host activity, cast once in onCreateView and then used as the Context for the adapter, the
     * ad object and every Intent.
     */
    MainActivityUfone activity;

    GridView gridView;
    /**
     * A new adapter over a new list is made each time onCreateView runs.
     */
    CallAdapterUfone adapter;
    /**
     * Returns a new list of sixteen packages on every call; each entry passes six strings to the
     * CallPackageUfone constructor, and the click listener reads them back through its getters.
     */
    private ArrayList<CallPackageUfone> buildPackageList(){
        ArrayList<CallPackageUfone> packageList = new ArrayList<>();
        packageList.add(new CallPackageUfone("Ufone Power Hour","unlimited Ufone to Ufone and Ufone to PTCL minutes, 60 SMS and 60MB", "Rs 6 + tax", "Unlimited minutes 60 SMS and 60MB","1 hour", "*99#"));
        packageList.add(new CallPackageUfone("Ufone 3 Pe 3 Package", "unlimited calls next 2 hours (except between 5pm and 9pm)", "Rs 6 + tax", "Unlimited minutes", "2 hours", "*343#"));
        packageList.add(new CallPackageUfone("Ufone 24 Ghantay Package", "Offer is valid from time of subscription to 12 AM of the same day", "Rs 8.99", "Unlimited minutes", "1 Day ", "*5700#"));
        packageList.add(new CallPackageUfone("Ufone Beyhisaab Offer", "Enjoy unlimited calls to Ufone, PTCL & ufone", "Rs 14.5", "Unlimited", "1 Day","*5700#"));
        packageList.add(new CallPackageUfone("Ufone Daily Pakistan Offer", "To Unsubscribe: *8880#", "Rs 18","100 On-net minutes+ 10 mb","1 Day", "*888#"));
        packageList.add(new CallPackageUfone("Ufone Super Recharge Package", " recharge by dialing *300# against a balance of Rs. 33.","Rs 50 + tax", "300 on-net min,10 off-net min,700SMS 100MB", "2 Days","*300# "));
        packageList.add(new CallPackageUfone("Ufone Weekly Pakistan Offer", "To subscribe Dial: *8888#", "Rs 100", "700 On-net minutes+ 100 mb", "7 Days", "*8888#"));
        packageList.add(new CallPackageUfone("Ufone Asli Chappar Phaar Offer", "100 Ufone to Ufone minutes,100SMS to all local networks and 1000MB", "120 Rs + tax", "100 On-net minutes+ 1GB","Valid for 7 days","*5050#"));
        packageList.add(new CallPackageUfone("Ufone Super Minutes Package", "Load Rs. 130 and make 100 minutes of calls to any network throughout the week", "Rs 130", "100 On-net minutes", "7 Days", "*210#"));
        packageList.add(new CallPackageUfone("All-in-One Weekly Offer", "40 off-net minutes,1000 SMS,1000MBs,Dial *6464# and follow the instructions", "Rs 200", "1000 On-net minutes","7 Days","*6464#"));
        packageList.add(new CallPackageUfone("Ufone Super Mini Card – Rs. 330", "500 on-net min,75 off-net min,3500SMS and 600MB","Rs 330", "500 on-net min,75off-net min,3500SMS and 600MB", "15 Days","*230#"));
        packageList.add(new CallPackageUfone("Ufone Sim Lagao Offer", "Activate Ufone SIM and get 6000 on-net minutes, 6oooMB of data and 6000 SMS","Rs 0","6000 on-net minutes, 6oooMB of data and 6000 SMS","30 Days","*5000#"));
        packageList.add(new CallPackageUfone("Ufone Nayi SIM Offer","Dial *1000# once after purchasing the SIM to activate the offer and recharge Rs.50","Rs 50", "500on-net min,1000MB of internet data,500 SMS and 25off-net min", "30 Days","*1000#"));
        packageList.add(new CallPackageUfone("Ufone Monthly Pakistan Package", "To unsubscribe: Dial *8880#", "Rs 418", "4000 On-net minutes+ 400 MB","30 Days", "*8888#"));
        packageList.add(new CallPackageUfone("Ufone Super Card – 550 Per Month", "1000 Minutes 150 Ufone to other network min,4000SMS 1,200 MB", "Rs 550", "1000 Minutes 150 Ufone to other network min","30 Days","Load Super Card of Rs. 550"));
        packageList.add(new CallPackageUfone("Ufone Super Card Plus – Rs. 599", "Load Ufone Super Card Rs.599,Dial *250# to Subscribe", "Rs 599", "1200 on-net min,180 off-net min,4200SMS 2000MB", "30 Days","*250#"));
        return packageList;
    }


    /**
     * Written on each tap and read later inside onAdClosed, so the ad listener starts whichever
     * Intent the most recent tap built.
     */
    Intent intent;



    /**
     * Holds the single AdRequest that is reused by every loadAd call in this class.
     */
    com.google.android.gms.ads.AdRequest interstitialAd;
    /**
     * The interstitial ad itself, created in onCreateView with the host activity as its Context.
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
        // Starts a new load whenever the fragment returns to the foreground; on first display this
        // follows the load already started in onCreateView, so loadAd runs twice.
        adManager.loadAd(interstitialAd);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_call_fragment_ufone, container, false);
        // Throws ClassCastException unless getActivity() returns a MainActivityUfone. Both the
        // adapter and animateScale need that type.
        activity = (MainActivityUfone) getActivity();
        // gridView_call is looked up in the view just inflated, so it must exist in
        // activity_call_fragment_ufone.
        gridView = (GridView) view.findViewById(R.id.gridView_call);


        adapter = new CallAdapterUfone(activity, R.layout.single_row_call_adapter_ufone, buildPackageList());
        gridView.setAdapter(adapter);
        // Runs after setAdapter, so the grid already has its adapter when the animation starts.
        activity.animateScale(gridView);





        // Built here so that the call below and onResume() both have a non-null value to pass.
        interstitialAd = new com.google.android.gms.ads.AdRequest.Builder().build();
        adManager = new InterstitialAd(activity);
        // The unit ID has to be set before the first loadAd below; CallFragmentZong uses the same
        // interstitial_home resource.
        adManager.setAdUnitId(getString(R.string.interstitial_home));
        adManager.loadAd(interstitialAd);

        // Example with an ad loaded: the listener is attached, reloadAd then shows the ad and
        // starts the next load, and the detail screen opens only when the user closes the ad. With
        // no ad loaded, the screen opens right away and reloadAd only starts a load.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter having been built from buildPackageList, whose
                // items are all CallPackageUfone.
                CallPackageUfone itemClicked = (CallPackageUfone) parent.getItemAtPosition(position);
                intent = new Intent(activity, CallBundleDetailActivityUfone.class);
                // The six extra keys are plain strings, so whatever reads this Intent must use the
                // same spelling.
                intent.putExtra("detail", itemClicked.getDetail());
                intent.putExtra("validity", itemClicked.getValidity());
                intent.putExtra("volume", itemClicked.getVolume());
                intent.putExtra("charges", itemClicked.getCharges());
                intent.putExtra("code", itemClicked.getCode());
                intent.putExtra("title", itemClicked.getTitle());


                if (adManager != null) {
                    if (adManager.isLoaded()) {
                        // Each tap that finds the ad loaded sets a new listener over the previous
                        // one; this only records what happens on close, and the ad is shown later
                        // by reloadAd.
                        adManager.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Starts the detail screen from the fragment itself.
                                CallFragmentUfone.this.startActivity(intent);
                            }
                        });
                    } else {
                        // No ad is ready, so the detail screen opens immediately and no listener
                        // is attached for this tap.
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
                // Called in all three branches, after any immediate startActivity, so each tap
                // ends with another ad request.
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
                // Shows the ad whose listener the click handler just set; closing it runs
                // onAdClosed, which opens the detail screen.
                adManager.show();
            }
        }
        // Reuses the same AdRequest, so a new ad starts loading right after one is shown.
        adManager.loadAd(interstitialAd);
    }
}

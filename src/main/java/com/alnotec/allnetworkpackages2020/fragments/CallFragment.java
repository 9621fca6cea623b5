/*
 * Shows a fixed list of call bundles in a grid and opens a detail screen for the tapped entry,
 * with an interstitial ad in front of it when one is ready. onCreateView inflates the layout and
 * binds an adapter to the list from buildCallBundles(). It also sets up the grid animation through
 * the host activity and creates one InterstitialAd and one AdRequest, which onResume and
 * reloadInterstitial reuse. On a tap, the click handler fills the shared intent field and either
 * starts it at once or defers it to the ad's close callback. It then calls reloadInterstitial,
 * which shows a ready ad and requests the next one.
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
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.adapters.CallBundleAdapter;
import com.alnotec.allnetworkpackages2020.models.CallBundle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows the call bundles in a grid. A tap opens CallBundleDetailActivity, passing six string
 * keys: detail, validity, volume, charges, code and title.
 */
public class CallFragment extends Fragment {



    GridView gridView;
    CallBundleAdapter adapter;
    /**
     * Set by the cast in onCreateView; holds the host that supplies the grid animation and serves
     * as the Context for the adapter, intents and ad.
     */
    MainActivity activity;
    /**
     * Null until onCreateView runs; onResume and reloadInterstitial call loadAd on it directly.
     */
    InterstitialAd interstitial;
    AdRequest adRequest;
    /**
     * Kept as a field rather than a local so the onAdClosed callback can reach it; the callback
     * starts whatever intent was assigned most recently, which is the one from the latest tap.
     */
    Intent intent;

    /**
     * The framework recreates fragments through a public no-argument constructor, so none of the
     * setup can live here.
     */
    public CallFragment() {
        // Required empty public constructor
    }


    /**
     * Builds a new list on each call, in a fixed order that becomes the grid order. Grid position
     * 0 is the first add, position 1 the second, and so on. Each entry takes six strings by
     * position, so swapping two arguments changes which value lands in which detail extra.
     */
    private ArrayList<CallBundle> buildCallBundles(){
        ArrayList<CallBundle> calls = new ArrayList<>();

        calls.add(new CallBundle("Student Bundle","Call Setup fee of R.0.12 will be charged on the first + for each call","3.6","Unlimited Minutes", "All Day except 6PM to 9Pm", "*3000#"));
        calls.add(new CallBundle("Jazz SIM Lagao Offer","automatically expires after 60 days,1500MBs(Not valid between 9 PM to 1 AM)3000SMS"," 0.06/-","3000 Jazz/Warid Min(50 Min/day)", "24 Hours(Valid for 60 Days)", "*551#"));
        calls.add(new CallBundle("Jazz Super Daily Offer","Dial *212*4# to de-activate"," 14/-","300 Jazz Warid Minutes", "24 Hours", "*212#"));
        calls.add(new CallBundle("Jazz On-Net Day Bundle Daily","*340*4# to Unsubscribe,*340*2# check the remaining volume","10/-","Unlimited On-net min,20MBs & 150SMS", "24 Hours 12 AM to 7 PM", "*340#"));
        calls.add(new CallBundle("Jazz Har Din Bundle Daily","*114*4*4# to Unsubscribe,*114*4*2# check remaining volume","21.51/-","500 On-net min,50MB", "24 Hours", "*114*4#"));
        calls.add(new CallBundle("Super F&F Offer Daily","Automatically expires after 24,Dial *141*F&F number#","10/-","Unlimited Calls, SMS to 1 Super F&F Jazz Number", "24 Hours", "*141*"));
        calls.add(new CallBundle("Jazz Sindh Package Daily","Automatically expires at midnight the same day,Unlimited On-net min","12/-","1500 SMS and 250MB", "24 Hours", "*522#"));
        calls.add(new CallBundle("Jazz Punjab Package Daily","Automatically expires at midnight the same day","7.2/-","100 On-net minutes,100 SMS", "24 Hours", "*6000#"));
        calls.add(new CallBundle("Jazz Apna Shehar Packg Daily","*229*4# to unsubscribe and Dial *229*2# for status","10/-","Unlimited minutes,1500 SMS, 100MB", "24 Hours", "*229#"));
        calls.add(new CallBundle("Karachi Daily Hybrid Packg (For Karachi only)","*400*4# to unsubscribe and Dial *400*2 for Status","12/-","Unlimited Minutes,250SMS 250MB", "24 Hours", "*400#"));
        calls.add(new CallBundle("LBC KPK Daily Call Packg","*291*4# to unsubscribe and Dial *291*2# for Status","10/-","Unlimited on-net minutes,1500 SMS, 100MB", "24 Hours", "*291#"));
        calls.add(new CallBundle("3 Day Bundle","*211*4# call setup fee Rs 0.12 will be charged first time","36/-","on-net 500 minutes", "24 Hours", "*211#"));
        calls.add(new CallBundle("Jazz Haftawar All Rounder Package","Offer is valid for entire north except Rawalpindi & Islamabade","84/-","Jazz+Warid 1000 min, Offnet 50 Sms1000, 250mb", "24 Hours", "*747#"));
        calls.add(new CallBundle("Jazz Haftawar Offer","Dial *407*4# for De-activation, *407*3# for Info","Rs 85/- (Inclusive of tax)","1000 Jazz + Warid minutes", "24 hours (Valid for 7 days)", "*407#"));
        calls.add(new CallBundle("Jazz All Network Package weekly","*700*4# to de-activate and Dial *700*3# to check the remaining volume","Rs 130/- (Inclusive of tax)","1000 Jazz + Warid minutes", "24 hours (Valid for 7 days)", "*700#"));
        calls.add(new CallBundle("Weekly Super Duper Offer","*770# to check status. Automatically expires after 7 days","Rs 170/- (Inclusive of tax)","1500 Minute (Jazz + Warid)", "24 hours (Valid for 7 days)", "*770#"));
        calls.add(new CallBundle("Jazz Mega Super Duper Weekly Offer","Dial *505*4# to Unsubscribe","250/-","2500 Jazz/Warid minutes", "7 Days", "*505#"));
        calls.add(new CallBundle("Monthly Hybrid Bundle","Dial *430*4# to Unsubscribe","390/-","10,000 Jazz & Warid min (Daily limit 333 minutes),1000MBs & 10,000 SMS", "24 hours (Valid for 30 days)", "*430#"));
        calls.add(new CallBundle("Monthly All Rounder Offer","*7000*4# to unsubscribe and Dial *7000*3# to check the remaining volume","499/-","200 All Network minutes,5GB, 1500 SMS", "24 hours (Valid for 30 days)", "*2000#"));
        calls.add(new CallBundle("Monthly Super Duper Offer","Dial *706*2# to check Status","520/-","2000 Jazz & Warid min,2000 MB, 2000 SMS,100 Off-net min", "24 hours (Valid for 30 days)", "*706#"));
        calls.add(new CallBundle("Monthly Super Duper Plus offer","*707*4# to De-activate, Dial *707*2# for Status, Dial *707*3# for Info","799/-","3000 Jazz & Warid min,5000 MB, 3000 SMS,200 Off-net Min", "24 hours (Valid for 30 days)", "*707#"));
        calls.add(new CallBundle("Jazz Super Duper Card","Automatically expires after 30 days","600/-","2000 Jazz & Warid min,150 Off-net min,2000 MB,2000 SMS", "24 hours (Valid for 30 days)", "*601#"));
        calls.add(new CallBundle("JAZZ LIFETIME CALL PACKAGE Budget Offer","On-net Min rate Rs 2.4/min,Off-net Min rate Rs 2.4/min,SMS Rates Rs 2.03/SMS (inclusive of tax)","Check Detail","FNF Call Rates 0.6Rs/ min,Internet Rates 3.59Rs/MB,20 number", "Life Time", "*301#"));
        calls.add(new CallBundle("JAZZ LIFETIME CALL PACKAGE Jazz Champion","On-net Min rate Rs 1.20/30 sec,Off-net Min rate Rs 1.20/30 sec,SMS Rates Rs 1.80/SMS","Check Detail","Internet Rates Rs 3.60/MB", "Life Time", "*337#"));
        calls.add(new CallBundle("JAZZ LIFETIME CALL PACKAGE Jazz Easy","On-net Min rate Rs 2.65/Min,Off-net Min rate Rs 2.65/min,SMS Rates Rs 2.05/SMS","Check Detail","Internet Rates Rs 3.60/MB", "Life Time", "*305#"));


        // The list goes straight to the adapter, so the grid shows exactly these entries in this
        // order.
        return calls;

    }


    /**
     * Requests a fresh ad each time the fragment returns to the foreground, so one is more likely
     * ready by the next tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having assigned interstitial and adRequest, which the fragment
        // lifecycle runs before onResume.
        interstitial.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_call, container, false);

        // The cast ties this fragment to MainActivity; attaching it to any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();

        gridView = v.findViewById(R.id.gridView_call);
        // Receives a fresh list from buildCallBundles(), so recreating the view rebuilds the data.
        adapter = new CallBundleAdapter(activity,R.layout.single_row_call_adapter,buildCallBundles());
        gridView.setAdapter(adapter);

        activity.animateGridView(gridView);

        // Built once per view and reused by every loadAd in this fragment, including the one in
        // onResume() and the one in reloadInterstitial.
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(activity);
        // The ad unit id has to be set before the first loadAd call that follows.
        interstitial.setAdUnitId(getString(R.string.interstitial_home));
        interstitial.loadAd(adRequest);

        // Each tap copies the tapped bundle into the intent, decides whether the detail screen
        // waits for the ad, then calls reloadInterstitial.
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the adapter's object for that slot; the cast holds
                // because the adapter is fed only CallBundle objects.
                CallBundle call = (CallBundle) adapterView.getItemAtPosition(position);

                intent = new Intent(activity, CallBundleDetailActivity.class);
                // These key names are what the receiving screen must look up; renaming one here
                // changes that lookup.
                intent.putExtra("detail",call.getDetail());
                intent.putExtra("validity",call.getValidity());
                intent.putExtra("volume",call.getVolume());
                intent.putExtra("charges",call.getCharges());
                intent.putExtra("code",call.getCode());
                intent.putExtra("title",call.getTitle());
                // The null branch opens the detail screen directly, the same as when no ad is
                // loaded.
                if (interstitial != null) {
                    // When isLoaded() is true, startActivity waits for the listener's onAdClosed()
                    // callback.
                    // Otherwise the detail screen opens immediately.
                    if (interstitial.isLoaded()){
                        // open the details once the ad is done
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Reads the intent field at close time, not at the time the
                                // listener was attached.
                                startActivity(intent);
                            }
                        });
                    }else {
                        startActivity(intent);
                    }
                }else {
                    startActivity(intent);
                }
                // Runs after the listener is attached, so a ready ad is shown only once the close
                // callback is in place. For example, if an ad is loaded, the tap attaches the
                // listener, this call shows the ad, and closing it opens the detail screen. If no
                // ad is loaded, the detail screen is already open and this call only starts a new
                // load.
                reloadInterstitial();
            }
        });

        return v;
    }


    /**
     * Calls show() only when isLoaded() returns true. A new load is always requested afterwards
     * with the same adRequest.
     */
    public void reloadInterstitial(){
        if (interstitial != null) {
            if (interstitial.isLoaded()){
                // Showing the ad is what eventually triggers the onAdClosed listener set in the
                // click handler.
                interstitial.show();
            }
        }

        // Runs whether or not an ad was shown, so a fresh load is requested after every tap.
        interstitial.loadAd(adRequest);
    }

}

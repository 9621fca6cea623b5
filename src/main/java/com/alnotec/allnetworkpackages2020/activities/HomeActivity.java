/*
 * Home screen that loads a banner ad and an interstitial ad, and turns taps on eight image tiles
 * into actions: five open other activities, one opens the app's store listing, one opens a share
 * chooser and one opens a publisher search. One AdRequest, built in onCreate, is reused for every
 * banner and interstitial load. The back press and seven of the tiles first check whether the
 * interstitial is loaded. If it is, they attach a listener whose onAdClosed carries out the
 * action, and showInterstitialAd then displays the ad; if not, the action runs at once. The
 * interstitial is requested again after each show attempt and whenever the activity stops.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alnotec.allnetworkpackages2020.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {


    AdView adView;
    /**
     * Built once in onCreate and reused for every banner and interstitial load, so onStop and the
     * click handlers depend on onCreate having run first.
     */
    AdRequest adRequest;

    /**
     * Found in onCreate, and each has this activity as its click listener, so onClick tells them
     * apart only by view id.
     */
    ImageView imageCall, imageSms, imageInternet, imageOther,imageWarid,imageMore,imageRate,imageShare;

    /**
     * Created and first loaded in onCreate. Its ad listener is replaced each time the back press
     * or a tile tap finds it loaded, so only the most recently set action runs when the ad is
     * closed.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.alnotec.allnetworkpackages2020.R.layout.activity_home);

        adView = findViewById(com.alnotec.allnetworkpackages2020.R.id.adView);

        adRequest = new AdRequest.Builder().build();
        // Starts the banner load; the banner shows itself once the load completes, with no further
        // call here.
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before the first loadAd call on an interstitial.
        interstitialAd.setAdUnitId(getString(com.alnotec.allnetworkpackages2020.R.string.interstitial_home));
        // Starts the first interstitial load early, so an ad can be ready by the first tap or back
        // press.
        interstitialAd.loadAd(adRequest);

        imageCall = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_call);
        imageSms = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_sms);
        imageInternet = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_internet);
        imageOther = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_other);
        imageWarid = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_warid);
        imageMore = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_more);
        imageRate = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_rate);
        imageShare = (ImageView) findViewById(com.alnotec.allnetworkpackages2020.R.id.imageView_share);

        // All eight tiles route to the single onClick below, in whatever order they are
        // registered.
        imageCall.setOnClickListener(this);
        imageSms.setOnClickListener(this);
        imageInternet.setOnClickListener(this);
        imageOther.setOnClickListener(this);
        imageWarid.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        imageRate.setOnClickListener(this);
        imageMore.setOnClickListener(this);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        /* super is not called. */
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests a fresh interstitial each time the activity leaves the screen, so one may be
        // ready when the user comes back.
        interstitialAd.loadAd(adRequest);
    }

    // Shows the interstitial if it is ready, then requests a new one.
    public void showInterstitialAd() {
        // interstitialAd is only null before onCreate has run; an ad that has not finished loading
        // is skipped instead of shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // Runs whether or not an ad was shown, so an ad that is missing or failed to load is
        // requested again on every call.
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // The check below either defers finish() to the listener callback or finishes at once;
        // showInterstitialAd then shows a loaded ad and starts a new load.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is attached before showInterstitialAd calls show(), so it is already in
            // place when the user dismisses the ad, and the activity finishes at that point.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            // No ad is ready, so the activity closes now; the showInterstitialAd call below then
            // only starts a new load.
            finish();
        }
        showInterstitialAd();
    }

    @Override
    public void onClick(View view) {

        // Every tile case but "more" follows one pattern: either hand the navigation to the ad
        // listener callback or start the target right away, then call showInterstitialAd. Only the
        // latest listener is kept, so a second click before the callback overwrites the first
        // target.
        switch (view.getId()) {

            case com.alnotec.allnetworkpackages2020.R.id.imageView_call:
                // If this check is true, the listener is attached and showInterstitialAd shows the
                // ad, so the target activity starts only after the ad is closed.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // HomeActivity.this is needed because a plain this here refers to the
                            // anonymous AdListener, not to a Context.
                            startActivity(new Intent(HomeActivity.this, MainActivityUfone.class));
                        }
                    });
                } else {
                    Intent cse = new Intent(this, MainActivityUfone.class);
                    startActivity(cse);
                }
                showInterstitialAd();

                break;
            // Opens the same MainActivity as the warid tile below.
            case R.id.imageView_sms:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, MainActivity.class));
                        }
                    });
                } else {
                    Intent cse = new Intent(this, MainActivity.class);
                    startActivity(cse);
                }
                showInterstitialAd();
                break;
            case R.id.imageView_internet:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, MainActivityTelenor.class));
                        }
                    });
                } else {
                    Intent cse = new Intent(this, MainActivityTelenor.class);
                    startActivity(cse);
                }
                showInterstitialAd();
                break;
            case R.id.imageView_other:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, MainActivityZong.class));
                        }
                    });
                } else {
                    Intent cse = new Intent(this, MainActivityZong.class);
                    startActivity(cse);
                }
                showInterstitialAd();
                break;
            // Same target and flow as the sms tile.
            case R.id.imageView_warid:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startActivity(new Intent(HomeActivity.this, MainActivity.class));
                        }
                    });
                } else {
                    Intent cse = new Intent(this, MainActivity.class);
                    startActivity(cse);
                }
                showInterstitialAd();
                break;

            case  R.id.imageView_rate:

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The package name is read when the ad closes; it is the same value
                            // the immediate branch below reads.
                            String appPackage = getPackageName();
                            try {

                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                            }
                            catch (android.content.ActivityNotFoundException anfe) {

                                // If no activity can handle market:, the same listing opens as a
                                // web page in whatever handles https links.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));

                            }
                        }
                    });
                } else {

                // No ad is ready, so the same store lookup with the same web fallback runs at
                // once.
                String appPackage = getPackageName();
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
                }
                catch (android.content.ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));

                }
                }
                showInterstitialAd();
                break;

            case  R.id.imageView_share:

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // This is the listener's copy of the share text; it is built only when
                            // the ad closes.
                            String shareBody = getString(com.alnotec.allnetworkpackages2020.R.string.sharing_text);
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // This flag makes the share activity be cleared from the task if the
                            // task is later reset from the launcher.
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            // With sharing_text "S", the extra reads "S", then a blank line, then
                            // " Using: " followed by the store web link ending in this app's
                            // package name.
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName());
                            // createChooser makes the system show the app picker every time
                            // instead of reusing a remembered default.
                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                        }
                    });
                } else {


                // This immediate copy builds the same text as the listener version above.
                String shareBody = getString(R.string.sharing_text);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  shareBody + "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent chooser = Intent.createChooser(sharingIntent, "Share link!");
                startActivity(chooser);
                }
                showInterstitialAd();
                break;
            // Unlike the other tiles, this case neither checks nor shows the interstitial. It is
            // the last case and the switch has no default, so ids not listed do nothing.
            case  R.id.imageView_more:

                try {
                    // Searches the store app for apps by the publisher name held in
                    // more_apps_link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.more_apps_link))));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // Falls back to the same search on the store's website when no app handles
                    // market: links.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:"  + getString(R.string.more_apps_link))));
                }
        }
    }

}

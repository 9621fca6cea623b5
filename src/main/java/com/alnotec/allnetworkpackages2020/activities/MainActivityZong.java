/*
 * Main screen for one network: a toolbar, a navigation drawer and a tab strip over a ViewPager
 * with four fragment pages (SMS, Call, 4G/3G, Offers). onCreate builds the pager through
 * FragmentTitlePagerAdapter and binds the tabs to it. Only after that does it set icons and tint
 * listeners, because the tabs exist only once they are bound. Drawer items turn a USSD code or a
 * typed card number into an escaped string and pass it to dialNumber from ParentActivity, which
 * owns the call-permission flow. Back presses go through an exit dialog, and an interstitial ad is
 * loaded on create and again on every stop.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.support.v4.content.ContextCompat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.alnotec.allnetworkpackages2020.R;
import com.alnotec.allnetworkpackages2020.fragments.CallFragmentZong;
import com.alnotec.allnetworkpackages2020.fragments.GInternetFragmentZong;
import com.alnotec.allnetworkpackages2020.fragments.OffersFragmentZong;
import com.alnotec.allnetworkpackages2020.fragments.SMSFragmentZong;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivityZong extends ParentActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Drawable ids for tabs 0 to 3 in pager order; filled in onCreate before setupTabs reads them.
     */
    private int[] tabIcons;
    /**
     * Loaded in onCreate and loaded again in onStop, both times with the adRequest field.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * USSD codes the drawer dials; the Telenor and Ufone screens set their own network's codes.
     */
    String balanceCode = "*222#", smsCode = "*102*2#", minutesCode = "*102*3#",
            internetCode = "*102*4#", rechargePrefix = "*101*";

    /**
     * The order of addFragment calls fixes the tab order, so the i-th fragment added must match
     * tabIcons[i]. The titles become tab labels once the TabLayout is bound to this pager.
     */
    protected void setupFragments(ViewPager viewPager){
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SMSFragmentZong(), "SMS");
        adapter.addFragment(new CallFragmentZong(), "Call");
        adapter.addFragment(new GInternetFragmentZong(), "4G/3G");
        adapter.addFragment(new OffersFragmentZong(), "Offers");
        viewPager.setAdapter(adapter);
    }

    /**
     * Must run after tabLayout.setupWithViewPager, which creates the tabs; before that getTabAt
     * returns null and setIcon throws. It also assumes the adapter holds at least four pages.
     */
    private void setupTabs(){

        tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.indicator));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.indicator));

        // Tab icons
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
    }

    /**
     * Grows the grid from 20% to full size on both axes over one second; putting both animators in
     * one AnimatorSet with playTogether keeps the two axes in step.
     */
    public void animateScale(GridView view){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f)
                .setDuration(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f)
                .setDuration(1000);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The four code items are separate if checks, while card, rate, share and more-apps form
        // one else-if chain. Since the ids differ, at most one branch acts, and every path then
        // closes the drawer.
        int id = item.getItemId();

        // Worked case: "*222#" keeps its stars, because Uri.encode("*") returns "*", and the "#"
        // becomes "%23", giving "*222%23"; callNumber then sends tel:%2A222%23.
        if (id == R.id.nav_balance) {
            String num = balanceCode;
            String enter = Uri.encode("*");
            String encode = num.replace("*", enter);
            String plus = encode;
            String hash = Uri.encode("#");
            String str = plus.replace("#", hash);

            dialNumber(str);
        }

        // Same escaping as the balance branch: "*102*2#" becomes "*102*2%23".
        if (id == R.id.nav_sms) {
            String num = smsCode;
            String enter = Uri.encode("*");
            String encode = num.replace("*", enter);
            String plus = encode;
            String hash = Uri.encode("#");
            String str = plus.replace("#", hash);

            dialNumber(str);
        }

        // "*102*3#" becomes "*102*3%23" before dialing.
        if (id == R.id.nav_mintues) {
            String num = minutesCode;
            String enter = Uri.encode("*");
            String encode = num.replace("*", enter);
            String plus = encode;
            String hash = Uri.encode("#");
            String str = plus.replace("#", hash);

            dialNumber(str);
        }

        // "*102*4#" becomes "*102*4%23" before dialing.
        if (id == R.id.nav_internet) {
            String num = internetCode;
            String enter = Uri.encode("*");
            String encode = num.replace("*", enter);
            String plus = encode;
            String hash = Uri.encode("#");
            String str = plus.replace("#", hash);
            dialNumber(str);
        }

        // Nothing is dialed here; the code is read and dialed only from the Ok listener, after the
        // user has typed it.
        if (id == R.id.nav_card) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialogue_xml, null);

            builder.setView(dialogView);

            // Declared final so the anonymous Ok listener can read the field when it is clicked.
            final EditText cardField = (EditText) dialogView.findViewById(R.id.edittext_enter_card_no);

            builder.setTitle("Card Recharge");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    String cardNumber = cardField.getText().toString();

                    // Only an empty field is rejected. The return skips dialing, but the dialog
                    // still closes because AlertDialog buttons dismiss it after their listener
                    // runs. Any other text is dialed exactly as typed.
                    if (cardNumber.isEmpty()) {
                        Toast.makeText(MainActivityZong.this,"Enter 14-digit code",Toast.LENGTH_LONG).show();
                        return;
                    }

                    // With card 12345678901234 this builds "*101*12345678901234#", which is
                    // escaped to "*101*12345678901234%23".
                    String num = rechargePrefix + cardNumber + "#";
                    String enter = Uri.encode("*");
                    String encode = num.replace("*", enter);
                    String plus = encode;
                    String hash = Uri.encode("#");
                    String str = plus.replace("#", hash);
                    dialNumber(str);

                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();

            // getButton returns null until show() has built the dialog's views, so the colors can
            // only be set after show.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.mediumblue));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.mediumblue));

        }

        else if (id == R.id.nav_rate) {
            // Opens the store page for this app's own package through a market: URI; if no
            // installed app handles that scheme, startActivity throws ActivityNotFoundException.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(i);
        }
        else if (id == R.id.nav_share) {
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("text/plain");
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Telenor");
            // The shared text is the sharing_text string, then the app name, then a newline and
            // the market link for this package.
            intentShareFile.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_text) + getString(R.string.app_name) + "\n" + "market://details?id=" + getPackageName());
            Intent sendIntent = Intent.createChooser(intentShareFile, "Share via");
            startActivity(sendIntent);
        } else if(id == R.id.nav_more_apps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the developer page built from the more_apps_link string resource.
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.more_apps_link)));
            startActivity(i);
        }

        // Reached for every item id, so the drawer always closes; returning true marks the item as
        // handled.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    public void showExitDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Exit?");
        alertDialogBuilder.setMessage("Do you really want to exit.");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass back handling directly, because this class's own
                // onBackPressed would only reopen the dialog.
                MainActivityZong.super.onBackPressed();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Same market: link as the drawer's rate item, so it needs an app that handles
                // that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // As with the card dialog, the buttons exist only after show(), so the three colors are
        // set last.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.mediumblue));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.mediumblue));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.mediumblue));
    }

    @Override
    public void onBackPressed() {
        // Every back press opens the exit dialog; the activity closes only through its Yes button.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because ParentActivity opens the preferences that
        // dialNumber reads. The layout it sets is then replaced by the setContentView call below.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_zong);

        // The request is kept in a field so onStop can reuse it for the next interstitial load.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_frgmnt));
        interstitialAd.loadAd(adRequest);

        tabIcons = new int[] {R.drawable.sms,R.drawable.call,R.drawable.wifi,R.drawable.offer};

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        
        // The adapter must be attached before setupWithViewPager, which builds one tab per adapter
        // page, using the page titles.
        setupFragments(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The super calls keep tab taps moving the pager. Selected icons are tinted with
        // tabs_background_color and unselected ones with tabs_selected_indicator, both in SRC_IN
        // mode, so the color replaces the icon's pixels while keeping its transparency.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // getIcon relies on the icons set by setupTabs; a tab without an icon would return
                // null here.
                int tabBackground = ContextCompat.getColor(getApplicationContext(), R.color.tabs_background_color);
                tab.getIcon().setColorFilter(tabBackground, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                int selectedTab = ContextCompat.getColor(getApplicationContext(), R.color.tabs_selected_indicator);
                tab.getIcon().setColorFilter(selectedTab, PorterDuff.Mode.SRC_IN);
            }
        });

        // Runs only now, because the tabs exist only after setupWithViewPager.
        setupTabs();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
                (this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks are delivered to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    /**
     * Keeps fragments and titles in two parallel lists that change only through addFragment, so
     * index i in both lists describes the same page. The pages are built up front and handed out
     * as those same instances.
     */
    class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();


        public FragmentTitlePagerAdapter(FragmentManager supportFragmentManager){
            super(supportFragmentManager);
        }


        // Number of pages
        @Override
        public int getCount() {
            // The titles list always has the same size, since addFragment appends to both lists
            // together.
            return fragments.size();
        }

        // Title of the page at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
            return titles.get(position);
        }

        /**
         * Appends to both lists in one call, which keeps each title paired with its fragment.
         */
        public void addFragment(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }

        // Fragment shown at the given position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Starts a new interstitial load each time the activity leaves the screen, reusing the
        // request built in onCreate.
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Options-menu handling is left entirely to the superclass.
        return super.onOptionsItemSelected(item);
    }
}

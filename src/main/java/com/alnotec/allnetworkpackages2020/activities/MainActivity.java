/*
 * Tabbed screen with a navigation drawer. A ViewPager holds four fragment pages whose tabs get
 * icons and change tint on selection, while drawer items dial USSD codes, prompt for a recharge
 * code, or open rating, share and more-apps intents. onCreate sets things up in a fixed order:
 * interstitial, icons, toolbar, pager, tabs, drawer toggle and navigation listener. Tab icons can
 * only be set after setupWithViewPager has created the tabs. The back press opens an exit dialog
 * instead of leaving directly. The interstitial is loaded in onCreate and again in onStop, but
 * nothing in this class calls show on it.
 */
package com.alnotec.allnetworkpackages2020.activities;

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
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.alnotec.allnetworkpackages2020.R;
import com.alnotec.allnetworkpackages2020.fragments.CallFragment;
import com.alnotec.allnetworkpackages2020.fragments.InternetBundlesFragment;
import com.alnotec.allnetworkpackages2020.fragments.OffersFragment;
import com.alnotec.allnetworkpackages2020.fragments.SmsBundlesFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ParentActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Drawable ids in tab order. Entry i must match the i-th page added in setupViewPager, and the
     * array is filled in onCreate before setupTabIcons reads it.
     */
    private int[] tabIcons;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private InterstitialAd interstitialAd;

    /**
     * Built once in onCreate and reused for each interstitial load.
     */
    AdRequest adRequest;

    /**
     * The order of the addFragment calls fixes each page's tab position and title, and so which
     * tabIcons entry each tab receives.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SmsBundlesFragment(), "SMS");
        adapter.addFragment(new CallFragment(), "Call");
        adapter.addFragment(new InternetBundlesFragment(), "4G/3G");
        adapter.addFragment(new OffersFragment(), "Offers");
        viewPager.setAdapter(adapter);
    }

    /**
     * Needs the four tabs that setupWithViewPager creates from the adapter, because indexes 0 to 3
     * are read directly.
     */
    private void setupTabIcons() {
        tabLayout.setTabTextColors(android.support.v4.content.ContextCompat.getColorStateList(this, R.color.indicator));
        tabLayout.setSelectedTabIndicatorColor(android.support.v4.content.ContextCompat.getColor(this, R.color.indicator));
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
    }

    /**
     * Keeps pages and titles in two parallel lists that are filled only through addFragment, so
     * index i in one list always pairs with index i in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses this text as the tab label; for example, position 2 gives
            // "4G/3G".
            return fragmentTitles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added in setupViewPager. The pager asks for it only when it has
            // no fragment for that position yet.
            return fragments.get(position);
        }
    }

    /**
     * Grows the given grid from 20% of its size to full size on both axes over one second;
     * playTogether runs both scales at the same time.
     */
    public void animateGridView(final GridView mListView) {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mListView, "scaleX", 0.2f, 1f).setDuration(1000L);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mListView, "scaleY", 0.2f, 1f).setDuration(1000L);

        animatorSet.playTogether(scaleX,scaleY);

        animatorSet.start();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {

        int id = item.getItemId();

        // The first three tests are separate ifs, and the chain from nav_internet onward is
        // if/else. The drawer is closed at the end whichever branch ran, including when none
        // matched.
        if (id == R.id.nav_balance) {

            // A raw "#" in a URI would start a fragment, so both symbols are percent-encoded. For
            // example, "*111#" becomes "%2A111%23" in the tel: URI.
            String ussdCode = "*111#";
            ussdCode = ussdCode.replace("*", Uri.encode("*"));
            ussdCode = ussdCode.replace("#", Uri.encode("#"));
            dialNumber(ussdCode);
        }
        if (id == R.id.nav_sms) {
            // nav_sms and nav_mintues dial the same code.
            String ussdCode = "*110#";
            ussdCode = ussdCode.replace("*", Uri.encode("*"));
            ussdCode = ussdCode.replace("#", Uri.encode("#"));
            dialNumber(ussdCode);
        }
        if (id == R.id.nav_mintues) {

            String ussdCode = "*110#";
            ussdCode = ussdCode.replace("*", Uri.encode("*"));
            ussdCode = ussdCode.replace("#", Uri.encode("#"));
            dialNumber(ussdCode);
        }
        if (id == R.id.nav_internet) {

            // Same encoding as above: "*112#" becomes "%2A112%23".
            String ussdCode = "*112#";
            ussdCode = ussdCode.replace("*", Uri.encode("*"));
            ussdCode = ussdCode.replace("#", Uri.encode("#"));
            dialNumber(ussdCode);
        } else if (id == R.id.nav_card) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The view is inflated with no parent because the dialog builder attaches it through
            // setView.
            View promptView = (View) getLayoutInflater().inflate(R.layout.dialogue_xml, null);
            builder.setView(promptView);

            // Declared final so the positive-button listener can read the typed code when the
            // button is pressed.
            final EditText cardInput = (EditText) promptView.findViewById(R.id.edittext_enter_card_no);
            builder.setTitle("Card Recharge");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    String rechargeCode = cardInput.getText().toString();
                    // A code of "1234" gives "*123*1234#", sent as "%2A123%2A1234%23". An empty
                    // field shows the toast and dials nothing.
                    if (rechargeCode.isEmpty()) {
                        Toast.makeText(MainActivity.this, "Enter 14-digit code", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String ussdCode = ("*123*"+rechargeCode+"#");
                    ussdCode = ussdCode.replace("*", Uri.encode("*"));
                    ussdCode = ussdCode.replace("#", Uri.encode("#"));
                    dialNumber(ussdCode);
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // The dialog is built here, but nothing is dialed until Ok is pressed with a code in
            // the field.
            AlertDialog dialog = builder.create();
            dialog.show();
            // The buttons exist only once the dialog is shown, so their colors are set after
            // show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.mediumblue));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.mediumblue));
        } else if (id == R.id.nav_rate) {
            // Opens the store listing through the market: scheme.
            Intent rate = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rate);
        } else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareSub = "Telenor";
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            // sharing_text and app_name are joined with no separator, then a newline and the
            // market link follow. For example, "S" and "A" give "SA" followed by the link on the
            // next line.
            String shareBody = getString(R.string.sharing_text) + getString(R.string.app_name) + "\nmarket://details?id=" + getPackageName();
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            Intent chooser = Intent.createChooser(shareIntent, "Share via");
            startActivity(chooser);
        } else if (id == R.id.nav_more_apps) {
            Intent in = new Intent(Intent.ACTION_VIEW);
            // Opens the store's developer page, with the id read from more_apps_link.
            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.more_apps_link)));
            startActivity(in);
        }

        // Returning true marks the tapped drawer item as the selected one.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The exit dialog has three buttons: Yes leaves, No closes the dialog, and Rate Us opens the
     * store listing.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder =new  AlertDialog.Builder(this);
        builder.setTitle("Exit?");
        builder.setMessage("Do you really want to exit.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Calls the superclass back handling directly, because calling this class's
                // onBackPressed would only open the dialog again.
                MainActivity.super.onBackPressed();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The store listing opens over this screen and the dialog is dismissed; the app
                // stays open behind it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName())));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.mediumblue));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.mediumblue));
        // Each of the three buttons is tinted after show() for the same reason as in the recharge
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.mediumblue));

    }

    @Override
    public void onBackPressed() {
        // Every back press goes through the exit dialog, even when the drawer is open.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_frgmnt));
        interstitialAd.loadAd(adRequest);

        // Must be filled before setupTabIcons runs further down in onCreate.
        tabIcons = new int[]{
                R.drawable.sms,
                R.drawable.call,
                R.drawable.wifi,
                R.drawable.offer
        };

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden, leaving the toolbar for the drawer toggle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, labelled with getPageTitle; setupTabIcons depends on
        // this call having run.
        tabLayout.setupWithViewPager(viewPager);
        // The listener extends the pager's own tab listener and calls super in each callback, so a
        // tap on a tab still switches the page as well as changing the icon tint.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                int tabIconColor = android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.tabs_background_color);
                // getIcon returns the icon that setupTabIcons assigns before any tab can be
                // tapped; selected tabs are tinted with tabs_background_color.
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                // Unselected tabs get the tabs_selected_indicator color instead.
                int tabIconColor = android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.tabs_selected_indicator);
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }
        });
        setupTabIcons();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        // The toggle is the drawer listener, so the toolbar's drawer icon follows the drawer as it
        // opens and closes; syncState sets the icon to match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps arrive in onNavigationItemSelected above.
        navigationView.setNavigationItemSelectedListener(this);
    }


    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests a new interstitial each time the activity leaves the screen, reusing the
        // request built in onCreate.
        interstitialAd.loadAd(adRequest);
    }

}

/*
 * Drives the four network screens and the detail screens they open, under Robolectric. Tests open
 * a screen, move its ViewPager to a tab, tap a grid item and read the intent that was started.
 * They also check the drawer's dial items, the card recharge dialog and the exit dialog. Dial
 * intents are checked as encoded tel: URIs. The static ad fill is reset after each test.
 */
package com.alnotec.allnetworkpackages2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.GBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.activities.MainActivity;
import com.alnotec.allnetworkpackages2020.activities.MainActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.MainActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.MainActivityZong;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.OfferBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivity;
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.SmsBundleDetailActivityZong;
import com.alnotec.allnetworkpackages2020.models.BundleItem;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreenTest {

    /**
     * The order here is MainActivity, Zong, Telenor, Ufone. The firstSms, details, balance and
     * remaining arrays are all indexed in this same order.
     */
    private static final Class<?>[] NETWORKS = {MainActivity.class, MainActivityZong.class,
            MainActivityTelenor.class, MainActivityUfone.class};
    /**
     * Indexed by tab position: SMS 0, Call 1, internet 2, Offers 3. Each tab's fragment has its
     * own grid id.
     */
    private static final int[] GRIDS = {R.id.gridView_sms, R.id.gridView_call, R.id.gridView_internet,
            R.id.gridView_offers};

    /**
     * The unchecked cast lets Class<?> entries from the arrays be passed where a typed activity
     * class is expected.
     */
    @SuppressWarnings("unchecked")
    private static AppCompatActivity open(Class<?> network) {
        return Screens.start((Class<AppCompatActivity>) network);
    }

    /**
     * Selecting the page and then idling lets the pager create and lay out that page's fragment
     * before the grid is looked up. A ViewPager keeps only nearby pages alive, so from tab 0 the
     * Offers grid at tab 3 does not exist yet.
     */
    private static GridView showTab(AppCompatActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        Screens.idle();
        return screen.findViewById(GRIDS[tab]);
    }

    @Test
    public void fourIconTabsAndTheNetworksBundles() {
        // These are the first SMS titles, in NETWORKS order, so each network's SMS list must keep
        // this item first.
        String[] firstSms = {"Daily SMS+Whaapp", "Daily SMS + WhatsApp Offer", "Saat se Saat Offer",
                "Ufone Night SMS Package"};
        String[] titles = {"SMS", "Call", "4G/3G", "Offers"};
        for (int n = 0; n < NETWORKS.length; n++) {
            AppCompatActivity screen = open(NETWORKS[n]);
            TabLayout tabs = screen.findViewById(R.id.tabs);
            assertEquals(4, tabs.getTabCount());
            for (int t = 0; t < 4; t++) {
                assertEquals(titles[t], tabs.getTabAt(t).getText().toString());
                assertNotNull(tabs.getTabAt(t).getIcon());
            }
            GridView sms = screen.findViewById(R.id.gridView_sms);
            BundleItem first = (BundleItem) sms.getItemAtPosition(0);
            assertEquals(firstSms[n], first.getTitle());
            TextView price = sms.getAdapter().getView(0, null, sms).findViewById(R.id.price);
            // The grid cell formats the price as "Rs. " plus the charges plus "/-", with a space.
            // Charges 15 show as "Rs. 15/-".
            assertEquals("Rs. " + first.getCharges() + "/-", price.getText().toString());

            // After tab 1 is selected, its icon must be tinted with tabs_background_color in
            // SRC_IN mode, and tab 0's icon with tabs_selected_indicator.
            tabs.getTabAt(1).select();
            int selected = ContextCompat.getColor(screen, R.color.tabs_background_color);
            int unselected = ContextCompat.getColor(screen, R.color.tabs_selected_indicator);
            assertEquals(new PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_IN), tabs.getTabAt(1).getIcon().getColorFilter());
            assertEquals(new PorterDuffColorFilter(unselected, PorterDuff.Mode.SRC_IN), tabs.getTabAt(0).getIcon().getColorFilter());
        }
    }

    @Test
    public void aTapOnABundleOpensItsDetailScreenWithItsValues() {
        // Rows follow the NETWORKS order and columns follow the tab order. For example,
        // details[2][1] is the Telenor call detail screen.
        Class<?>[][] details = {
                {SmsBundleDetailActivity.class, CallBundleDetailActivity.class, GBundleDetailActivity.class, OfferBundleDetailActivity.class},
                {SmsBundleDetailActivityZong.class, CallBundleDetailActivityZong.class, GBundleDetailActivityZong.class, OfferBundleDetailActivityZong.class},
                {SmsBundleDetailActivityTelenor.class, CallBundleDetailActivityTelenor.class, GBundleDetailActivityTelenor.class, OfferBundleDetailActivityTelenor.class},
                {SmsBundleDetailActivityUfone.class, CallBundleDetailActivityUfone.class, GBundleDetailActivityUfone.class, OfferBundleDetailActivityUfone.class}};
        for (int n = 0; n < NETWORKS.length; n++) {
            AppCompatActivity screen = open(NETWORKS[n]);
            for (int t = 0; t < 4; t++) {
                GridView grid = showTab(screen, t);
                // Uses position 1, so every grid needs at least two items.
                BundleItem item = (BundleItem) grid.getItemAtPosition(1);

                grid.performItemClick(null, 1, 1);

                Intent detail = Screens.nextStarted(screen);
                // The tapped item must open its network's detail screen for that tab, carrying all
                // six values under the extras title, detail, charges, volume, validity and code.
                assertEquals(details[n][t].getName(), detail.getComponent().getClassName());
                assertEquals(item.getTitle(), detail.getStringExtra("title"));
                assertEquals(item.getDetail(), detail.getStringExtra("detail"));
                assertEquals(item.getCharges(), detail.getStringExtra("charges"));
                assertEquals(item.getVolume(), detail.getStringExtra("volume"));
                assertEquals(item.getValidity(), detail.getStringExtra("validity"));
                assertEquals(item.getCode(), detail.getStringExtra("code"));
            }
        }
    }

    /**
     * Clears the static ad fill after each test so a loaded ad does not leak into the next test.
     */
    @After
    public void serveNoAds() {
        InterstitialAd.fillForTest(false);
    }

    @Test
    public void withALoadedAdTheDetailScreenOpensWhenTheAdCloses() {
        InterstitialAd.fillForTest(true);
        // The networks and tabs arrays pair by index. Ufone appears twice to cover both its Call
        // tab (1) and its internet tab (2).
        Class<?>[] networks = {MainActivity.class, MainActivityZong.class, MainActivityTelenor.class,
                MainActivityUfone.class, MainActivityUfone.class};
        int[] tabs = {2, 1, 2, 1, 2};
        for (int i = 0; i < networks.length; i++) {
            AppCompatActivity screen = open(networks[i]);
            GridView grid = showTab(screen, tabs[i]);

            grid.performItemClick(null, 0, 0);
            // While the ad is showing, the tap must not start the detail screen.
            assertNull(Screens.nextStarted(screen));
            InterstitialAd.closeForTest();
            // Once the ad closes, the deferred detail screen opens for the item that was tapped,
            // here position 0.
            assertEquals(((BundleItem) grid.getItemAtPosition(0)).getTitle(), Screens.nextStarted(screen).getStringExtra("title"));
        }
    }

    @Test
    public void theWeeklyAllNetworkSmsBundleDialsItsSubscriptionCode() {
        GridView sms = open(MainActivity.class).findViewById(R.id.gridView_sms);
        // Position 8 is the ninth item in MainActivity's SMS list. Reordering that list moves this
        // bundle and breaks the check.
        BundleItem weekly = (BundleItem) sms.getItemAtPosition(8);

        assertEquals("Weekly All Network SMS", weekly.getTitle());
        assertEquals("*700#", weekly.getCode());
    }

    /**
     * Builds the extras a detail screen reads. Charges and code vary by test; detail and volume
     * are both "1000 SMS".
     */
    private static Intent detailIntent(Class<?> screen, String charges, String code) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("title", "Weekly Bundle").putExtra("detail", "1000 SMS")
                .putExtra("validity", "7 Days").putExtra("volume", "1000 SMS")
                .putExtra("charges", charges).putExtra("code", code);
    }

    @Test
    public void detailScreenShowsTheBundleUnderItsSectionName() {
        // The internet detail screen's title reads "3G/4G", while the tab on the network screen
        // reads "4G/3G".
        String[] sections = {"SMS", "Call", "3G/4G", "Offers"};
        Class<?>[] screens = {SmsBundleDetailActivityTelenor.class, CallBundleDetailActivityUfone.class,
                GBundleDetailActivityZong.class, OfferBundleDetailActivity.class};
        // The SMS detail screens extend the call detail screens, so both read their values from
        // call_charges and call_code.
        int[] chargesIds = {R.id.call_charges, R.id.call_charges, R.id.gg_charges, R.id.offer_charges};
        int[] codeIds = {R.id.call_code, R.id.call_code, R.id.gg_code, R.id.offer_code};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            AppCompatActivity detail = Screens.start((Class<AppCompatActivity>) screens[i], detailIntent(screens[i], "15", "*101*1*07#"));

            assertEquals(sections[i], detail.getSupportActionBar().getTitle().toString());
            // The detail screen formats charges without a space: "15" becomes "Rs.15/-", unlike
            // the grid's "Rs. 15/-".
            assertEquals("Rs.15/-", ((TextView) detail.findViewById(chargesIds[i])).getText().toString());
            assertEquals("*101*1*07#", ((TextView) detail.findViewById(codeIds[i])).getText().toString());
        }
    }

    @Test
    public void activateDialsTheEncodedCode() {
        // ACTION_CALL needs the CALL_PHONE permission, so it is granted before anything is dialed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Class<?>[] screens = {CallBundleDetailActivity.class, GBundleDetailActivityTelenor.class, OfferBundleDetailActivityZong.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            AppCompatActivity detail = Screens.start((Class<AppCompatActivity>) screen, detailIntent(screen, "15", "*101*1*07#"));

            detail.findViewById(R.id.bt_activate).performClick();

            Intent call = Screens.nextStarted(detail);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The code is percent-encoded: each * becomes %2A and # becomes %23. An unencoded #
            // would start a URI fragment and cut the code short.
            assertEquals("tel:%2A101%2A1%2A07%23", call.getDataString());
        }
    }

    @Test
    public void drawerItemsDialTheNetworksCodesAndCloseTheDrawer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // These are the encoded balance and remaining codes in NETWORKS order. Telenor's %2A444%23
        // and Ufone's %2A124%23 match the codes set in their constructors.
        String[] balance = {"%2A111%23", "%2A222%23", "%2A444%23", "%2A124%23"};
        String[] remaining = {"%2A110%23", "%2A102%2A3%23", "%2A999%23", "%2A706%23"};
        for (int n = 0; n < NETWORKS.length; n++) {
            AppCompatActivity screen = open(NETWORKS[n]);
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            NavigationView nav = screen.findViewById(R.id.nav_view);
            // Opens the drawer without animation, so it is fully open before the menu items run.
            drawer.openDrawer(GravityCompat.START, false);

            nav.getMenu().performIdentifierAction(R.id.nav_balance, 0);
            assertEquals("tel:" + balance[n], Screens.nextStarted(screen).getDataString());
            // nav_mintues is the menu id for the remaining-minutes code, which must be dialed with
            // ACTION_CALL.
            nav.getMenu().performIdentifierAction(R.id.nav_mintues, 0);
            Intent call = Screens.nextStarted(screen);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:" + remaining[n], call.getDataString());
            // The drawer closes with an animation. Twenty 50 ms steps advance one second of
            // main-looper time, and each computeScroll moves the drawer's scroller, so it is shut
            // before the assertion.
            for (int frame = 0; frame < 20; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void cardRechargeDialsTheRechargeCodeWithTheCardNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Recharge builds prefix plus card number plus #. MainActivity's *123* and Telenor's *555*
        // with 12345678901234 give the encoded URIs in codes.
        Class<?>[] screens = {MainActivity.class, MainActivityTelenor.class};
        String[] codes = {"tel:%2A123%2A12345678901234%23", "tel:%2A555%2A12345678901234%23"};
        for (int i = 0; i < screens.length; i++) {
            AppCompatActivity screen = open(screens[i]);
            ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_card, 0);

            ((EditText) Screens.latestDialog().findViewById(R.id.edittext_enter_card_no)).setText("12345678901234");
            // Presses the positive button of the most recent dialog, which here is the recharge
            // dialog just filled in.
            Screens.press(AlertDialog.BUTTON_POSITIVE);

            assertEquals(codes[i], Screens.nextStarted(screen).getDataString());
        }
    }

    @Test
    public void cardRechargeWithAnEmptyFieldAsksForTheCode() {
        // CALL_PHONE is granted so that, if the check failed, any dial would show up as a started
        // intent and fail the assertNull.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        for (Class<?> network : new Class<?>[]{MainActivity.class, MainActivityZong.class}) {
            AppCompatActivity screen = open(network);
            ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_card, 0);

            Screens.press(AlertDialog.BUTTON_POSITIVE);

            // An empty card field gives this toast, and nothing is dialed.
            assertEquals("Enter 14-digit code", ShadowToast.getTextOfLatestToast());
            assertNull(Screens.nextStarted(screen));
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        for (Class<?> network : new Class<?>[]{MainActivity.class, MainActivityZong.class}) {
            AppCompatActivity screen = open(network);

            // The first back shows a dialog and leaves the screen running.
            screen.onBackPressed();
            Screens.idle();
            assertTrue(Screens.latestDialog().isShowing());
            assertFalse(screen.isFinishing());
            // The neutral button opens the app's own store page.
            Screens.press(AlertDialog.BUTTON_NEUTRAL);
            assertEquals("market://details?id=com.alnotec.allnetworkpackages2020", Screens.nextStarted(screen).getDataString());

            screen.onBackPressed();
            // A second back followed by the positive button finishes the screen.
            Screens.press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(screen.isFinishing());
        }
    }
}

/*
 * Drives HomeActivity under Robolectric: its network tiles, share, rate, more and back. The
 * interstitial ad's fill is static state, so a loaded-ad test switches it on and the @After hook
 * switches it off again. With an ad loaded, a tile or back waits for the ad to close before
 * acting.
 */
package com.alnotec.allnetworkpackages2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnotec.allnetworkpackages2020.activities.HomeActivity;
import com.alnotec.allnetworkpackages2020.activities.MainActivity;
import com.alnotec.allnetworkpackages2020.activities.MainActivityTelenor;
import com.alnotec.allnetworkpackages2020.activities.MainActivityUfone;
import com.alnotec.allnetworkpackages2020.activities.MainActivityZong;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachNetworkTileOpensItsNetworkScreen() {
        HomeActivity home = Screens.start(HomeActivity.class);
        // The tiles and screens arrays pair by index, and the ids do not follow the networks. For
        // example, imageView_call opens MainActivityUfone, and both imageView_sms and
        // imageView_warid open MainActivity.
        int[] tiles = {R.id.imageView_call, R.id.imageView_sms, R.id.imageView_warid,
                R.id.imageView_internet, R.id.imageView_other};
        Class<?>[] screens = {MainActivityUfone.class, MainActivity.class, MainActivity.class,
                MainActivityTelenor.class, MainActivityZong.class};

        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted(home).getComponent().getClassName());
        }
    }

    /**
     * Runs after every test, so a fill turned on by one test does not give the next test a loaded
     * ad.
     */
    @After
    public void serveNoAds() {
        InterstitialAd.fillForTest(false);
    }

    @Test
    public void withALoadedAdTileAndBackWaitForTheAdToClose() {
        // With fill on, the tile click starts nothing until closeForTest. Only then is
        // MainActivityUfone started.
        InterstitialAd.fillForTest(true);
        HomeActivity home = Screens.start(HomeActivity.class);

        home.findViewById(R.id.imageView_call).performClick();
        assertNull(Screens.nextStarted(home));
        InterstitialAd.closeForTest();
        assertEquals(MainActivityUfone.class.getName(), Screens.nextStarted(home).getComponent().getClassName());

        Screens.idle();
        // Back while an ad is loaded waits in the same way: the screen is not finishing until the
        // ad closes.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        InterstitialAd.closeForTest();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareOpensAChooserWithTheSharingTextAndStoreLink() {
        HomeActivity home = Screens.start(HomeActivity.class);

        home.findViewById(R.id.imageView_share).performClick();

        Intent chooser = Screens.nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent under EXTRA_INTENT. Its text is the sharing_text
        // string followed by the store link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(home.getString(R.string.sharing_text)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.alnotec.allnetworkpackages2020"));
    }

    @Test
    public void rateAndMoreOpenTheStore() {
        HomeActivity home = Screens.start(HomeActivity.class);

        home.findViewById(R.id.imageView_rate).performClick();
        assertEquals("market://details?id=com.alnotec.allnetworkpackages2020", Screens.nextStarted(home).getDataString());
        home.findViewById(R.id.imageView_more).performClick();
        // More apps opens a market search for pub: followed by the more_apps_link string.
        assertEquals("market://search?q=pub:" + home.getString(R.string.more_apps_link), Screens.nextStarted(home).getDataString());
    }

    /**
     * With no ad loaded, back finishes the home screen at once, with no dialog.
     */
    @Test
    public void backLeaves() {
        HomeActivity home = Screens.start(HomeActivity.class);

        home.onBackPressed();

        assertTrue(home.isFinishing());
    }
}

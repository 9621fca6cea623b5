/*
 * Checks the app's entry path under Robolectric. The launch intent resolved from the package
 * manager must reach SplashActivity, which starts HomeActivity and finishes. When the intent
 * carries a newAppName extra, the splash instead opens a market: view of that package.
 */
package com.alnotec.allnetworkpackages2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnotec.allnetworkpackages2020.activities.HomeActivity;
import com.alnotec.allnetworkpackages2020.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheHomeGrid() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alnotec.allnetworkpackages2020");
        // Confirms that the manifest's launcher entry is SplashActivity rather than the home
        // screen itself.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Screens.start(SplashActivity.class, launch);

        assertEquals(HomeActivity.class.getName(), Screens.nextStarted(splash).getComponent().getClassName());
        // The splash must finish, so back from the home grid does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherWithNewAppNameOpensThatAppsStorePage() {
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("newAppName", "com.example.newapp");

        Intent opened = Screens.nextStarted(Screens.start(SplashActivity.class, fromNotification));

        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The package name is appended unchanged after details?id=.
        assertEquals("market://details?id=com.example.newapp", opened.getDataString());
    }
}

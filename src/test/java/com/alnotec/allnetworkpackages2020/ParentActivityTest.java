/*
 * Tests the call-permission path of CallBundleDetailActivity, which each test opens fresh through
 * Screens. A dial either asks the host for CALL_PHONE or, once asked, shows a dialog. The tests
 * reply through answer, standing in for the host's reply to that request, and then read back the
 * permission request, the dialog buttons, the toast or the started intent.
 */
package com.alnotec.allnetworkpackages2020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.alnotec.allnetworkpackages2020.activities.CallBundleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** The CALL_PHONE flow that every Activate and drawer dial goes through. */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {

    /**
     * The single permission the screen asks for. It is also handed back to the screen in answer.
     */
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
    private CallBundleDetailActivity screen;

    @Before
    public void openADetailScreen() {
        // A new screen for each test, so a request or dialog from one test is not read by the
        // next.
        screen = Screens.start(CallBundleDetailActivity.class);
    }

    private void answer(int result, boolean rationale) {
        // The flag is set before the result arrives because a denial takes a different path
        // depending on it: true leads to an ask-again dialog, false to a toast.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, rationale);
        // Request code 100 is the code the screen uses when it asks, as
        // firstDialAsksForThePermissionAndRemembersIt checks.
        screen.onRequestPermissionsResult(100, CALL_PHONE, new int[]{result});
        // Runs what the screen posted to the main looper, so its dialog or toast exists before the
        // test reads it.
        Screens.idle();
    }

    @Test
    public void firstDialAsksForThePermissionAndRemembersIt() {
        screen.dialNumber("%2A111%23");

        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(CALL_PHONE, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        // The screen records in its "permissionStatus" preferences that CALL_PHONE has been asked
        // for. Later dials read that record.
        assertTrue(screen.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE)
                .getBoolean(Manifest.permission.CALL_PHONE, false));
    }

    @Test
    public void dialAskedBeforeWithoutRationaleLeadsToTheAppSettings() {
        screen.dialNumber("%2A111%23");
        // The first dial asks and stores the record. The second finds the record, with no
        // rationale set, and shows the dialog whose positive button opens settings.
        screen.dialNumber("%2A111%23");
        Screens.idle();

        Screens.press(AlertDialog.BUTTON_POSITIVE);

        Intent settings = Screens.nextStarted(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for the app's own package.
        assertEquals("package:com.alnotec.allnetworkpackages2020", settings.getDataString());
    }

    @Test
    public void refusalWithRationaleOffersToAskAgain() {
        answer(PackageManager.PERMISSION_DENIED, true);
        // A denial with rationale does not ask again at once. It waits for the dialog's answer.
        assertNull(shadowOf(screen).getLastRequestedPermission());

        Screens.press(AlertDialog.BUTTON_POSITIVE);

        assertArrayEquals(CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusalForGoodShowsAToast() {
        answer(PackageManager.PERMISSION_DENIED, false);

        assertEquals("Unable to get Phone Call Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantCallsThePendingNumber() {
        screen.dialNumber("%2A706%23");
        // The grant must be in place before the result arrives, because the screen places the call
        // only once it holds the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        answer(PackageManager.PERMISSION_GRANTED, false);

        Intent call = Screens.nextStarted(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The pending number is carried into the tel: URI exactly as it was passed to dialNumber.
        assertEquals("tel:%2A706%23", call.getDataString());
    }
}

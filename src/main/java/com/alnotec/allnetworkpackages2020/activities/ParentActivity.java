/*
 * Base activity that places USSD calls and runs the CALL_PHONE permission flow for its subclasses.
 * dialNumber stores the number in pendingNumber, then either calls at once or asks for the
 * permission. onRequestPermissionsResult (request 100) and onActivityResult (request 101, on
 * return from the app settings screen) later pass that stored number to callNumber. A flag in the
 * private "permissionStatus" preferences records that the permission was requested once, which
 * sends later refusals to the settings dialog. onCreate must run before dialNumber, because it
 * opens those preferences.
 */
package com.alnotec.allnetworkpackages2020.activities;

import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.alnotec.allnetworkpackages2020.R;

public class ParentActivity extends AppCompatActivity {

    /**
     * Last number passed to dialNumber, already escaped by the caller. It lives only in this
     * field, so the permission callbacks can dial it, and a second dialNumber call before they
     * arrive overwrites it.
     */
    String pendingNumber;
    /**
     * Holds one boolean, keyed by the CALL_PHONE permission name, that becomes true once the
     * permission has been requested.
     */
    private SharedPreferences permissionPrefs;
    /**
     * Set only when the Grant button sends the user to the settings screen, so a request-101
     * result without that trip dials nothing.
     */
    private boolean pendingSettingsReturn;

    /**
     * Last step of every path: adds the tel: prefix and escapes the stars, so "*222%23" becomes
     * tel:%2A222%23. It returns without calling or showing anything if the permission is still
     * missing, which is how the settings and dialog paths end when nothing was granted.
     */
    private void callNumber(String number){
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // Uri.encode leaves "*" as it is, so the callers' codes still hold it raw.
        callIntent.setData(Uri.parse("tel:"+number.replace("*", "%2A")));

        if (ContextCompat.checkSelfPermission(ParentActivity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }

    /**
     * When the permission is missing there are three cases. If the system asks for a rationale,
     * the prompt is shown again. If the flag says it was asked before and no rationale is due, the
     * code offers the settings screen. Otherwise this is a first request. In all three cases the
     * flag is set afterwards, and with the permission already held the call is placed at once.
     */
    public void dialNumber(String number) {

        pendingNumber = number;
        // Check if the app has permission to call phone
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.CALL_PHONE)) {

                // Request the permission again
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        100);

            } else if (permissionPrefs.getBoolean(android.Manifest.permission.CALL_PHONE, false)) {

                // Asked before: send the user to the app settings
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Phone Call Permission");
                builder.setMessage("This app needs Phone Call permission to activate your selected package.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        pendingSettingsReturn = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Request code 101 is the value onActivityResult checks when the settings
                        // screen returns.
                        startActivityForResult(intent, 101);
                        Toast.makeText(ParentActivity.this, "Go to Permissions to Grant Phone Call Permission", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                // No explanation, request permission
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        100);
            }

            // Mark the permission in shared preferences
            SharedPreferences.Editor editor = permissionPrefs.edit();
            // Written after every branch, including a first request, so a later refusal without a
            // rationale takes the settings-dialog branch.
            editor.putBoolean(android.Manifest.permission.CALL_PHONE, true);
            // commit writes synchronously, so the flag is stored before dialNumber returns.
            editor.commit();

        } else {
            callNumber(number);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        // dialNumber reads this field; calling it before super.onCreate has run would find it
        // null.
        permissionPrefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings: callNumber places the pending call if it was granted there.
        if (requestCode == 101 && pendingSettingsReturn) {
            // Cleared before calling, so a later 101 result with no new Grant tap does not dial
            // again.
            pendingSettingsReturn = false;
            callNumber(pendingNumber);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; any other code does nothing here.
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission is granted, initiate call
                    callNumber(pendingNumber);
                } else {
                    // Check if we should show an explanation
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        // Shown when the user refused but the system still allows asking; Grant
                        // requests again with code 100, so the answer comes back into this method.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Need Phone Call Permission");
                        builder.setMessage("This app needs Phone Call permission to activate your selected package.");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                ActivityCompat.requestPermissions(ParentActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        100);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } else {
                        // User permanently denied access to this permission
                        Toast.makeText(getBaseContext(), "Unable to get Phone Call Permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}

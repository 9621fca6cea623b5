package com.alnotec.allnetworkpackages2020.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher. Opens the home grid, or, when a notification names a new app in the extra newAppName,
 * that app's store page.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appPackage = getIntent().getStringExtra("newAppName");
        if (appPackage != null && !appPackage.isEmpty()) {
            // Falls back to the https page when no app handles the market: scheme.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
            }
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}

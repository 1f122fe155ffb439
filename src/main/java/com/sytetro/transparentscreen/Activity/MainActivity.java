/*
 * Launch screen that hides the action bar, goes fullscreen, starts mobile ads with the app id
 * resource, asks for storage and camera permissions when needed, and loads a banner plus an
 * interstitial ad. Tapping the start button opens MainOption and then shows the interstitial if it
 * has finished loading. The interstitial is created once in onCreate and reused for every later
 * click, because its listener requests a fresh ad after each close.
 */
package com.sytetro.transparentscreen.Activity;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.holder.InstanceHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sytetro.transparentscreen.MainOption;
import com.sytetro.transparentscreen.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public AdView adView;
    public InterstitialAd interstitialAd;
    public LinearLayout startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, getString(R.string.app_id_ads));

        // The request is skipped below API 23 or when any single check passes: read storage
        // granted, write storage granted, or camera not denied. Only when all three fail on API
        // 23+ does the else branch ask for all three with request code 10.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_DENIED) {
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
            }, 10);

        }

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // createInterstitialAd must run first, because reloadAd calls loadAd on the field and
        // would throw on null.
        interstitialAd = createInterstitialAd();
        reloadAd();
        getString(R.string.app_name);
        // Because the field is static, only the first creation in a process makes the holder;
        // later recreations keep it.
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder();
        }
        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_btn) {
            Intent mainIntent = new Intent(this, MainOption.class);

            // The next screen starts before the ad check, so it opens even when no ad is loaded.
            startActivity(mainIntent);
            // An ad that is missing or still loading is skipped silently.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    public void reloadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the ad with the interstitial unit id and a reload-on-close listener but does not load
     * it; reloadAd does that.
     */
    public InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_ads));
        ad.setAdListener(new ReloadAdOnCloseListener());
        return ad;
    }

    class ReloadAdOnCloseListener extends AdListener {
        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            // Requests a new ad each time one is closed so a later start click can try it again.
            reloadAd();
        }
    }
}

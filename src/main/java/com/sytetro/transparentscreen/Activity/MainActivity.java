package com.sytetro.transparentscreen.Activity;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.holder.InstanceHolder;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;
import c.b.b.a.e.a.B;

import com.google.android.gms.ads.AdView;
import com.sytetro.transparentscreen.MainOption;
import com.sytetro.transparentscreen.R;

/**
 * Launch screen that loads the banner and interstitial, then opens MainOption from the start
 * button.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public AdView adView;
    public h_2 interstitialAd;
    public LinearLayout startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        // 1024 is FLAG_FULLSCREEN, which hides the status bar for this window.
        getWindow().setFlags(1024, 1024);

        String appId = getString(R.string.app_id_ads);
        B.a().a(this, appId, null, null);

        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != -1) {
        } else {
            // Request code 10. All three permissions are requested in a single dialog.
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
            }, 10);

        }

        adView = findViewById(R.id.adView);
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
        // Assigned before reloadAd, which uses the field without a null check.
        interstitialAd = createInterstitialAd();
        reloadAd();
        getString(R.string.app_name);
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder();
        }
        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_btn) {
            Intent mainIntent = new Intent(MainActivity.this, MainOption.class);

            // The next screen starts before the ad check, so it opens even when a() returns false.
            MainActivity.this.startActivity(mainIntent);
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.a_5.c();
            }
        }
    }

    public void reloadAd() {
        h_2 ad = interstitialAd;
        d_2 adRequest = new d_2.a_2().a();
        ad.a_5.a(adRequest.a);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public h_2 createInterstitialAd() {
        h_2 ad = new h_2(this);
        ad.a(getString(R.string.interstitial_ads));
        ad.a(new ReloadAdOnCloseListener());
        return ad;
    }

    class ReloadAdOnCloseListener extends b_2 {
        public ReloadAdOnCloseListener() {
        }

        @Override // c.b.b.a.a.b_2
        public void e() {
        }

        @Override // c.b.b.a.a.b_2
        public void d() {
        }

        @Override // c.b.b.a.a.b_2
        public void a() {
            // Requests a new ad on every a() callback so a later start click can try it again.
            reloadAd();
        }
    }
}

/*
 * Options screen that loads a banner and an interstitial ad, asks for the camera permission on API
 * 23+, and wires the wallpaper, rate, more-apps and share buttons. The wallpaper button opens the
 * system picker aimed at MyLiveWallpaper and then shows the interstitial if loaded, while the
 * other three go through listener classes back to openDeveloperPage, rateApp and shareApp. The
 * interstitial field is shared: onCreate must create and configure it before reloadInterstitial
 * runs, and ReloadAdListener reloads it after every close.
 */
package com.sytetro.transparentscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ui.click.MoreAppsClickListener;
import app.ui.click.RateClickListener;
import app.ui.click.ShareClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainOption extends Activity {
	/**
	 * onRestart reopens the wallpaper picker only when this equals 1; this class only reads it, so
	 * it starts at 0.
	 */
	public int mMode;
	public Button rateButton, moreButton, shareButton, setWallpaperButton;
	public InterstitialAd interstitialAd;

	public AdView adView;

	/**
	 * Shows the interstitial only when interstitialAd is non-null and loaded; otherwise does
	 * nothing.
	 */
	public static void showInterstitial(MainOption mainOption) {
		if (mainOption.interstitialAd != null && mainOption.interstitialAd.isLoaded()) {
			mainOption.interstitialAd.show();
		}
	}

	/**
	 * Expects interstitialAd to be set already, because a null field throws here. It runs once
	 * from onCreate and again each time ReloadAdListener hears that an ad was closed.
	 */
	public static void reloadInterstitial(MainOption mainOption) {
		mainOption.interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_wallpaper);
		adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		// The unit id and listener are set before the first load in reloadInterstitial, so the
		// close-and-reload cycle is in place from the start.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
		interstitialAd.setAdListener(new ReloadAdListener());
		reloadInterstitial(this);
		List<String> ungrantedPermissions = new ArrayList<>();
		// Only the camera permission is gathered, and only on API 23+; when it is granted or on
		// older releases the list stays empty and no request with code 124 is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
			ungrantedPermissions.add("android.permission.CAMERA");
		}
		if (ungrantedPermissions.size() > 0) {
			requestPermissions(ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]), 124);
		}
		setWallpaperButton = findViewById(R.id.btSetWallpaper);
		Button settingsButton = findViewById(R.id.btSetiing);
		rateButton = findViewById(R.id.btRate);
		moreButton = findViewById(R.id.btMore);
		shareButton = findViewById(R.id.btShare);
		setWallpaperButton.setOnClickListener(new SetWallpaperClickListener());
        // The rate, more-apps and share listeners each hold this activity and call back into its
        // public methods.
        rateButton.setOnClickListener(new RateClickListener(this));
        moreButton.setOnClickListener(new MoreAppsClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

	}

	@SuppressLint({"NewApi"})
	class SetWallpaperClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			// ICE_CREAM_SANDWICH_MR1 is API 15, so API 16+ gets the live wallpaper preview preset
			// to MyLiveWallpaper and older releases get the generic chooser. onRestart uses API 23
			// as its threshold, so on API 21 this click previews the live wallpaper while a
			// restart with mMode 1 opens the chooser.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
				intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(MyLiveWallpaper.class.getPackage().getName(), MyLiveWallpaper.class.getCanonicalName()));
			} else {
				intent.setAction("android.service.wallpaper.CHANGE_WALLPAPER_CHOOSER");
			}
			// The picker starts first, and the interstitial, when loaded, is shown after it.
			MainOption.this.startActivityForResult(intent, 0);
			showInterstitial(MainOption.this);
		}
	}

	class ReloadAdListener extends AdListener {
		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdClosed() {
			reloadInterstitial(MainOption.this);
		}
	}
	public void openDeveloperPage() {
		try {
			// A device with no handler for the store URL throws ActivityNotFoundException, which
			// is caught and ignored.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=sample.publisher")));
		} catch (ActivityNotFoundException unused) {
		}
	}

	public void rateApp() {
		try {
			// If nothing can open the link, the stack trace is printed and the screen stays as it
			// is.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.links_my_apps))));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

    public void shareApp() {
        // Shares plain text with the app name as subject and the links_my_apps string as body,
        // through a chooser titled by share_app_title_label; a missing handler is ignored.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.links_my_apps));
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_app_title_label)));
        } catch (ActivityNotFoundException unused) {
        }
    }

	@SuppressLint({"NewApi"})
	@Override
	public void onRestart() {
		if (mMode == 1) {
			Intent intent = new Intent();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
				intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(MyLiveWallpaper.class.getPackage().getName(), MyLiveWallpaper.class.getCanonicalName()));
			} else {
				intent.setAction("android.service.wallpaper.CHANGE_WALLPAPER_CHOOSER");
			}
			startActivityForResult(intent, 0);
		}
		super.onRestart();
	}

}

/*
 * Robolectric tests that build MainActivity through its whole start-up and check what it leaves
 * behind: a hidden action bar, the full-screen window flag, the ad SDK started with the app id
 * resource, and a permission request. Each test starts a fresh activity, and permissions granted
 * on the shadow application before setup change what the activity asks for. The start-button test
 * uses the interstitial stub, whose request field is non-null only while an ad is ready, to see
 * that showing used one ad up and a new load replaced it.
 */
package com.sytetro.transparentscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.sytetro.transparentscreen.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchScreenOpensFullScreenAndAsksForAllPermissionsOnFirstStart() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertFalse(activity.getSupportActionBar().isShowing());
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking with FLAG_FULLSCREEN gives the flag's own value when it is set and 0 when it is
        // not, so other window flags don't affect the check.
        assertEquals(fullScreen, activity.getWindow().getAttributes().flags & fullScreen);
        // The MobileAds stub only stores what initialize received, so this shows which string the
        // activity passed.
        assertEquals(activity.getString(R.string.app_id_ads), MobileAds.appId);
        // getLastRequestedPermission gives null when requestPermissions was never called, so with
        // no request the next line fails on a null pointer.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                request.requestedPermissions);
    }

    @Test
    public void launchScreenAsksNothingWhenTheCameraIsGranted() {
        // Only the camera is granted, yet no request is expected, so the missing storage
        // permissions alone don't make the activity ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void startOpensTheOptionsScreenThenShowsTheInterstitialAndLoadsTheNext() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Kept for an identity check: the stub's show sets request to null, so a non-null,
        // different request after the click means a fresh load.
        AdRequest loaded = activity.interstitialAd.request;

        activity.findViewById(R.id.start_btn).performClick();

        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity reads that record.
        assertEquals(MainOption.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.interstitialAd.isLoaded());
        assertNotSame(loaded, activity.interstitialAd.request);
    }
}

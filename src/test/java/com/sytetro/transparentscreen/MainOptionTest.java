/*
 * Robolectric tests of the MainOption screen. setUp gives each test a freshly created activity,
 * and the tests click its buttons and read back the intents Robolectric records instead of
 * launching them. The click helper clears the recorded intents first, so the intent it returns
 * belongs to that click alone, or is null when the click started nothing. assertOpensPage runs a
 * button twice: first with intents recorded freely, then after Robolectric is told to check that
 * some activity can take each intent. On that second run nothing can, and the screen is expected
 * to stay open without starting anything.
 */
package com.sytetro.transparentscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MainOptionTest {
    /**
     * Replaced in setUp before every test, and once more inside the camera test.
     */
    private MainOption option;

    @Before
    public void setUp() {
        option = Robolectric.setupActivity(MainOption.class);
    }

    private Intent click(int button) {
        // Without this, an intent left over from setup or from an earlier click would be returned
        // instead of null.
        shadowOf(option).clearNextStartedActivities();
        option.findViewById(button).performClick();
        return shadowOf(option).getNextStartedActivity();
    }

    @Test
    public void optionsScreenAsksForTheCameraOnlyWhenItIsNotGranted() {
        PermissionsRequest request = shadowOf(option).getLastRequestedPermission();
        // This screen asks for the camera alone, with request code 124 rather than the 10 used by
        // MainActivity.
        assertEquals(124, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, request.requestedPermissions);

        // The grant only affects activities created afterwards, hence the second setupActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        option = Robolectric.setupActivity(MainOption.class);
        assertNull(shadowOf(option).getLastRequestedPermission());
    }

    @Test
    public void setWallpaperOpensThePickerOnThisServiceThenShowsTheInterstitial() {
        AdRequest loaded = option.interstitialAd.request;

        option.findViewById(R.id.btSetWallpaper).performClick();

        // The picker is started for a result, so it is read from the for-result record, not from
        // getNextStartedActivity.
        IntentForResult picker = shadowOf(option).getNextStartedActivityForResult();
        assertEquals(0, picker.requestCode);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        // The extra names this app's MyLiveWallpaper service, so the system picker opens on that
        // wallpaper.
        assertEquals(new ComponentName(option, MyLiveWallpaper.class), picker.intent.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // Passes whether the shown ad was used up (request now null) or replaced by a new load;
        // unlike the MainActivity test, isLoaded is not checked.
        assertNotSame(loaded, option.interstitialAd.request);
    }

    // The button opens the page, and with no app to take it the screen stays.
    private void assertOpensPage(int button, String page) {
        Intent view = click(button);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());

        // From here startActivity throws ActivityNotFoundException when no activity matches, and
        // this test environment has none for these pages.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The click is expected neither to record an intent nor to let the exception escape.
        assertNull(click(button));
        assertFalse(option.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        assertOpensPage(R.id.btRate, option.getString(R.string.links_my_apps));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        // Compared with a fixed literal, so changing the developer id in the app breaks this test.
        assertOpensPage(R.id.btMore, "https://play.google.com/store/apps/developer?id=sample.publisher");
    }

    @Test
    public void shareOffersThisAppsLinkAsPlainText() {
        // The SEND intent is wrapped in a chooser, so its details are read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = click(R.id.btShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(option.getString(R.string.share_app_title_label), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(option.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the same store link string that the rate button opens.
        assertEquals(option.getString(R.string.links_my_apps), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Robolectric tests of MyLiveWallpaper's camera engine. startEngine builds the service and one
 * CameraEngine, and the tests then drive it with visibility changes and onDestroy, reading the
 * camera through Robolectric's ShadowCamera. Becoming visible is expected to open a camera, set
 * its orientation, use the engine's surface holder as the preview display and start the preview.
 * Becoming hidden is expected to release the camera and clear the field, so each showing gets a
 * new camera. Config annotations vary the setup per test: landscape qualifiers change the expected
 * orientation, and the BusyCamera shadow replaces Camera.open so that opening fails.
 */
package com.sytetro.transparentscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.android.internal.os.HandlerCaller;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyLiveWallpaperTest {
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // Every open throws, so the engine's error path runs; the message is checked word for
            // word in the log.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    // Starts the service and an engine as the wallpaper host does; Robolectric doesn't attach it.
    private static MyLiveWallpaper.CameraEngine startEngine() throws Exception {
        MyLiveWallpaper service = Robolectric.setupService(MyLiveWallpaper.class);
        MyLiveWallpaper.CameraEngine engine = (MyLiveWallpaper.CameraEngine) service.onCreateEngine();
        // The framework field is private, so it is set by reflection; the empty callback drops any
        // message the engine posts through it.
        Field caller = WallpaperService.Engine.class.getDeclaredField("mCaller");
        caller.setAccessible(true);
        caller.set(engine, new HandlerCaller(service, Looper.getMainLooper(), message -> {}, true));
        // Called by hand after mCaller is set and before any visibility change, in the order a
        // host would use.
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void wallpaperPreviewsTheCameraWhileVisibleAndReleasesItOtherwise() throws Exception {
        MyLiveWallpaper.CameraEngine engine = startEngine();

        engine.onVisibilityChanged(true);
        ShadowCamera first = shadowOf(engine.camera);
        // 90 in the default portrait configuration; the landscape test expects 0.
        assertEquals(90, first.getDisplayOrientation());
        assertSame(engine.surfaceHolder, first.getPreviewDisplay());
        assertTrue(first.isPreviewing());

        engine.onVisibilityChanged(false);
        assertTrue(first.isReleased());
        // The field is cleared, so the next showing must open a camera again.
        assertNull(engine.camera);

        engine.onVisibilityChanged(true);
        // A different shadow means a new Camera object was opened for the second showing.
        assertNotSame(first, shadowOf(engine.camera));
        engine.onDestroy();
        // onDestroy releases the camera but, unlike hiding, leaves the field set, which is what
        // lets its shadow be read here.
        assertTrue(shadowOf(engine.camera).isReleased());
    }

    @Test
    @Config(qualifiers = "land")
    public void wallpaperLeavesTheCameraUnturnedInLandscape() throws Exception {
        MyLiveWallpaper.CameraEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        assertEquals(0, shadowOf(engine.camera).getDisplayOrientation());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void wallpaperLogsACameraThatFailsToOpen() throws Exception {
        MyLiveWallpaper.CameraEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        assertNull(engine.camera);
        // get(0) expects this to be the first message under that tag, and the tag must match the
        // engine's spelling exactly.
        assertEquals("Error : Fail to connect to camera service",
                ShadowLog.getLogsForTag("MovieLiveWallpeperEngine").get(0).msg);
    }
}

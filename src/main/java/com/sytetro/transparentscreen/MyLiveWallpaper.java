/*
 * Live wallpaper whose engine shows the camera preview as the wallpaper image. Each CameraEngine
 * opens the camera when it becomes visible, turns the display to match the screen orientation,
 * points the preview at the engine's surface through SurfaceHolderWrapper, and releases the camera
 * when hidden or destroyed. The camera field is the engine's only shared state: non-null means it
 * holds the camera, so visibility changes must alternate for open and release to pair up.
 */
package com.sytetro.transparentscreen;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;

public class MyLiveWallpaper extends WallpaperService {
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    public class CameraEngine extends Engine {
        /**
         * Set in onVisibilityChanged(true), then released and cleared when visibility goes false.
         */
        public Camera camera = null;
        public SurfaceHolder surfaceHolder;

        public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
        }

        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // The wrapper passes calls through to the engine's own holder, so setType and the
            // camera's preview display both reach the real surface.
            surfaceHolder = new SurfaceHolderWrapper(getSurfaceHolder());
            // Camera preview needs push buffers on older releases.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        /**
         * Releases a held camera on teardown; the field itself is not cleared here.
         */
        public void onDestroy() {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
            super.onDestroy();
        }

        // Calls Camera.setDisplayOrientation through reflection.
        public void setCameraOrientation(Camera target, int degrees) {
            try {
                // getMethod throws when the method is absent, which the outer catch ignores;
                // errors from the call itself are printed and the orientation is left unchanged.
                Method method = target.getClass().getMethod("setDisplayOrientation", int.class);
                if (method != null) {
                    try {
                        method.invoke(target, degrees);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception unused) {
            }
        }

        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Portrait gets a 90-degree turn, landscape gets 0.
                int orientation = getResources().getConfiguration().orientation;
                try {
                    // Camera.open returns null when the device has no back-facing camera, and then
                    // nothing else is done.
                    this.camera = Camera.open();
                    if (this.camera != null) {
                        // An orientation that is neither portrait nor landscape leaves the
                        // camera's default rotation.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setCameraOrientation(this.camera, 90);
                        }
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setCameraOrientation(this.camera, 0);
                        }
                        // The preview surface must be set before startPreview; if either throws,
                        // the catch logs it and an opened camera stays in the field until the next
                        // hide.
                        this.camera.setPreviewDisplay(this.surfaceHolder);
                        this.camera.startPreview();
                    }
                } catch (Exception e) {
                    Log.e("MovieLiveWallpeperEngine", "Error : " + e.getMessage());
                }
            } else {
                if (this.camera != null) {
                    this.camera.stopPreview();
                    this.camera.setPreviewCallback(null);
                    this.camera.release();
                    // Clearing the field lets the next visible call open a new camera and keeps
                    // onDestroy from releasing it twice.
                    this.camera = null;
                }
            }
        }
    }

    /**
     * Forwards each SurfaceHolder call to the wrapped holder, except setKeepScreenOn.
     */
    public class SurfaceHolderWrapper implements SurfaceHolder {
        public SurfaceHolder surfaceHolder;

        public SurfaceHolderWrapper(SurfaceHolder holder) {
            surfaceHolder = holder;
        }

        public void addCallback(Callback callback) {
            surfaceHolder.addCallback(callback);
        }

        public Surface getSurface() {
            return surfaceHolder.getSurface();
        }

        public Rect getSurfaceFrame() {
            return surfaceHolder.getSurfaceFrame();
        }

        public boolean isCreating() {
            return surfaceHolder.isCreating();
        }

        public Canvas lockCanvas() {
            return surfaceHolder.lockCanvas();
        }

        public Canvas lockCanvas(Rect rect) {
            return surfaceHolder.lockCanvas(rect);
        }

        public void removeCallback(Callback callback) {
            surfaceHolder.removeCallback(callback);
        }

        public void setFixedSize(int width, int height) {
            surfaceHolder.setFixedSize(width, height);
        }

        public void setFormat(int format) {
            surfaceHolder.setFormat(format);
        }

        // Intentionally a no-op.
        public void setKeepScreenOn(boolean screenOn) {
        }

        public void setSizeFromLayout() {
            surfaceHolder.setSizeFromLayout();
        }

        public void setType(int type) {
            surfaceHolder.setType(type);
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}

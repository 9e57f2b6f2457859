/*
 * Drives a GoogleCameraManager, supplied through setGoogleCameraManager, from a SurfaceView.
 * startPreview opens and configures the camera when it is closed, reports the chosen sizes, and
 * starts the preview only once surfaceChanged has marked the surface ready. surfaceDestroyed stops
 * the preview but leaves the camera open. A picture flows from takeRawPicture, which wraps the
 * JPEG bytes in a RawImage, to decodeBitmapArray, which decodes them on a new thread. Every result
 * is posted to the main thread through mainHandler. flashMode, aspect and pictureQuality are kept
 * here so they can be applied each time the camera is opened.
 */
package com.fenmenix.iflowercamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.fenmenix.iflowercamera.google.GoogleCameraManager;

import java.io.IOException;

/**
 * ICameraView on android.hardware.Camera through GoogleCameraManager: the preview runs on this
 * surface while it exists, pictures come back as JPEG and are decoded on a worker thread; every
 * callback is delivered on the main thread.
 */
class CameraSurfaceView extends SurfaceView implements ICameraView, SurfaceHolder.Callback {

    /**
     * Bound to the main looper, so results made on a camera callback or on the decoder thread
     * reach listeners on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleCameraManager cameraManager;
    private OrientationEventAdapter orientationAdapter;
    private SimpleCamera.OnCameraSizeListener sizeListener;
    private SimpleCamera.OnCameraZoomingListener zoomingListener;
    private FocusView focusView;
    private boolean handFocusable;
    private boolean surfaceReady;
    /**
     * Long side over short side, passed to configure; it takes effect only at the next open,
     * because configure runs only then.
     */
    private float aspect = 16f / 9f;
    /**
     * Passed to configure as the size level: 0 picks the smallest, 1 the middle one, and any other
     * value the largest.
     */
    private int pictureQuality = 2;
    /**
     * Remembered so that startPreview can apply it to a freshly opened camera; null leaves the
     * camera's default.
     */
    private String flashMode;
    /**
     * Output size of the scaled bitmap; the crop is square, so unequal values stretch it, for
     * example 500x300.
     */
    private int dstWidth = 500;
    private int dstHeight = 500;

    CameraSurfaceView(Context context) {
        super(context);
        // The surface callbacks set surfaceReady, which decides whether startPreview may start the
        // preview.
        getHolder().addCallback(this);
    }

    @Override
    public void setAspectRatio(int ratio) {
        // Any value other than ASPECT_RATIO_4_3 gives 16:9.
        aspect = ratio == SimpleCamera.ASPECT_RATIO_4_3 ? 4f / 3f : 16f / 9f;
    }

    void setPictureQuality(int quality) {
        pictureQuality = quality;
    }

    /**
     * Opens the camera if needed and, once the surface exists, starts the preview.
     */
    @Override
    public void startPreview() {
        if (cameraManager == null) {
            return;
        }
        if (!cameraManager.isOpen()) {
            // Fails silently; SimpleCamera checks isInitCamera afterwards and reports the error.
            if (!cameraManager.open()) {
                return;
            }
            // The array holds {previewW, previewH, pictureW, pictureH}, long side first, so
            // indexes 0-1 are the preview and 2-3 the picture.
            int[] sizes = cameraManager.configure(aspect, pictureQuality);
            // A setFlashMode call made while the camera was closed only stored the mode, so it is
            // applied here.
            if (flashMode != null) {
                cameraManager.setFlashMode(flashMode);
            }
            if (sizeListener != null) {
                sizeListener.onPreview(sizes[0], sizes[1]);
                sizeListener.onPicture(sizes[2], sizes[3]);
            }
        }
        // Without a surface the preview waits, and surfaceChanged calls this again later; the
        // isPreviewing check avoids restarting a running preview.
        if (surfaceReady && !cameraManager.isPreviewing()) {
            try {
                cameraManager.setDisplayOrientation(displayRotation());
                cameraManager.startPreview(getHolder());
            } catch (IOException | RuntimeException e) {
                // Resets the previewing flag so that a later call can try again.
                cameraManager.stopPreview();
            }
        }
    }

    private int displayRotation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A Surface.ROTATION_* value, which GoogleCameraManager converts to degrees.
        return windowManager.getDefaultDisplay().getRotation();
    }

    /**
     * Answers null when no preview is running (the camera takes pictures only from a preview) or
     * the camera returns no bytes.
     */
    @Override
    public void takeRawPicture(final SimpleCamera.BitmapCallback<RawImage> callback) {
        // The manager's takePicture clears previewing, so a second call made before startPreview
        // also answers null.
        if (cameraManager == null || !cameraManager.isPreviewing()) {
            post(callback, null);
            return;
        }
        try {
            cameraManager.takePicture(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Passing 0 gives the camera's mounting angle, for example 90;
                    // decodeBitmapArray subtracts the screen rotation later.
                    RawImage raw = data == null || data.length == 0 ? null
                            : new RawImage(data, cameraManager.pictureRotation(0));
                    post(callback, raw);
                }
            });
        } catch (RuntimeException e) {
            // A throw from the camera is reported the same way as having no preview.
            post(callback, null);
        }
    }

    private <T> void post(final SimpleCamera.BitmapCallback<T> callback, final T value) {
        // Posts even when already on the main thread, so the callback always runs after the
        // current call returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }

    @Override
    public boolean isInitCamera() {
        // True once the camera is open; the preview may still be stopped.
        return cameraManager != null && cameraManager.isOpen();
    }

    @Override
    public void setDstSize(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    @Override
    public void releaseCamera() {
        if (cameraManager != null) {
            cameraManager.release();
        }
    }

    @Override
    public void setOrientationCatcher(OrientationEventAdapter eventAdapter) {
        orientationAdapter = eventAdapter;
    }

    @Override
    public void setSizeListener(SimpleCamera.OnCameraSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public void setHandFocusable(boolean enable) {
        handFocusable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap focuses; returning true for every event while enabled, including
        // ACTION_DOWN, is what lets the view receive the later ACTION_UP.
        if (handFocusable && event.getAction() == MotionEvent.ACTION_UP) {
            autoFocus((int) event.getX(), (int) event.getY());
            return true;
        }
        return handFocusable || super.onTouchEvent(event);
    }

    /**
     * Focuses the running preview and shows the focus circle at (x, y).
     */
    void autoFocus(int x, int y) {
        if (cameraManager == null || !cameraManager.isPreviewing()) {
            return;
        }
        if (focusView != null) {
            // The circle is shown before focusing starts and does not wait for the result.
            focusView.showFocus(x, y);
        }
        cameraManager.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    @Override
    public int getMaxZoomValue() {
        // Answers 0 while the camera is closed, and the manager also answers 0 when zoom is
        // unsupported.
        return isInitCamera() ? cameraManager.getMaxZoom() : 0;
    }

    @Override
    public int getCurrentZoom() {
        return isInitCamera() ? cameraManager.getZoom() : 0;
    }

    @Override
    public void setZoom(int zoomValue) {
        if (isInitCamera()) {
            cameraManager.setZoom(zoomValue);
            if (zoomingListener != null) {
                // The listener hears the value read back after the manager clamps it: with a
                // maximum of 30, setZoom(50) reports (30, 30).
                zoomingListener.onZoom(cameraManager.getZoom(), cameraManager.getMaxZoom());
            }
        }
    }

    @Override
    public void setFlashMode(String flashMode) {
        // Stored first, so the mode is applied again after the next open.
        this.flashMode = flashMode;
        if (isInitCamera()) {
            cameraManager.setFlashMode(flashMode);
        }
    }

    @Override
    public void setZoomingListener(SimpleCamera.OnCameraZoomingListener zoomingListener) {
        this.zoomingListener = zoomingListener;
    }

    @Override
    public void setGoogleCameraManager(GoogleCameraManager googleCameraManager) {
        cameraManager = googleCameraManager;
    }

    @Override
    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    /**
     * On a worker thread: decodes the JPEG, turns it upright for the screen rotation, then gives
     * {source, centre square crop, crop scaled to the output size}, or null if the bytes do not
     * decode. With notify90Rotation the size listener also hears the upright picture size.
     */
    @Override
    public void decodeBitmapArray(final int screenRotation, final RawImage rawImageData,
                                  final SimpleCamera.BitmapCallback<Bitmap[]> bitmapCallback, final boolean notify90Rotation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Answers null for bytes that do not decode.
                Bitmap src = BitmapFactory.decodeByteArray(rawImageData.imageData, 0, rawImageData.imageData.length);
                if (src == null) {
                    post(bitmapCallback, null);
                    return;
                }
                // For example, a mounting angle of 90 gives 0 at ROTATION_90 (90 - 90) and 90 at
                // ROTATION_0.
                int rotation = (rawImageData.orientation - GoogleCameraManager.degrees(screenRotation) + 360) % 360;
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // A turn of 90 or 270 swaps the width and height.
                    src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                }
                int side = Math.min(src.getWidth(), src.getHeight());
                // A 1080x1920 source gives side 1080 at offset (0, 420).
                Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
                Bitmap scaled = Bitmap.createScaledBitmap(crop, dstWidth, dstHeight, true);
                final int width = src.getWidth();
                final int height = src.getHeight();
                // After rotation the size can differ from the picture size reported in
                // startPreview, so the listener is corrected.
                if (notify90Rotation && sizeListener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sizeListener.onPicture(width, height);
                        }
                    });
                }
                // Posted after the size notification on the same handler, so the listener hears
                // the size before the bitmaps arrive.
                post(bitmapCallback, new Bitmap[]{src, crop, scaled});
            }
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Set before the restart so that startPreview proceeds.
        surfaceReady = true;
        if (isInitCamera()) {
            // Stopping first clears isPreviewing; otherwise startPreview would skip the restart at
            // the new size.
            cameraManager.stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that startPreview does not start against a surface that is gone.
        surfaceReady = false;
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
    }
}

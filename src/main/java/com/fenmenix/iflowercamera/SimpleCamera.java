package com.fenmenix.iflowercamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenmenix.iflowercamera.google.GoogleCameraManager;

/**
 * Camera view: the back camera's preview with a focus circle, refocus when the device comes to rest
 * or on a tap, and pictures returned as bitmaps (source, centre square crop, crop scaled to the
 * output size). The camera is opened while the view's window is visible and released otherwise.
 * Every listener is called on the main thread.
 */
public class SimpleCamera extends FrameLayout {

    /** takePicture flags: which of source [0], crop [1], scaled [2] to return. */
    public static final int FLAG_SRC = 1;
    public static final int FLAG_CROP = 2;
    public static final int FLAG_SCALE = 4;

    public static final int ASPECT_RATIO_4_3 = 0;
    public static final int ASPECT_RATIO_16_9 = 1;

    public interface BitmapCallback<T> {
        void onResult(T data);
    }

    public interface OnCameraErrorListener {
        void onError();
    }

    public interface OnCameraSizeListener {
        /** The preview size picked, long side first. */
        void onPreview(int width, int height);

        void onPicture(int width, int height);
    }

    public interface OnCameraZoomingListener {
        void onZoom(int zoomValue, int maxZoomValue);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraSurfaceView cameraView;
    private ImageView maskView;
    private OrientationEventAdapter orientationAdapter;
    private FocusController focusController;
    private OnCameraErrorListener errorListener;
    private boolean running;

    public SimpleCamera(Context context) {
        this(context, null);
    }

    public SimpleCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraSurfaceView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new ImageView(context);
        maskView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        maskView.setVisibility(GONE);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FocusView focusView = new FocusView(context);
        addView(focusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        orientationAdapter = new OrientationEventAdapter(context);
        focusController = new FocusController(context);
        focusController.setCameraFocusListener(new FocusController.FocusListener() {
            @Override
            public void onFocus() {
                cameraView.autoFocus(getWidth() / 2, getHeight() / 2);
            }
        });
        cameraView.setGoogleCameraManager(new GoogleCameraManager());
        cameraView.setFocusView(focusView);
        cameraView.setOrientationCatcher(orientationAdapter);
        cameraView.setHandFocusable(true);
        cameraView.setAspectRatio(ASPECT_RATIO_16_9);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        if (running) {
            return;
        }
        running = true;
        orientationAdapter.enable();
        focusController.onStart();
        cameraView.startPreview();
        if (!cameraView.isInitCamera()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                }
            });
        }
    }

    private void stop() {
        if (!running) {
            return;
        }
        running = false;
        orientationAdapter.disable();
        focusController.onStop();
        cameraView.releaseCamera();
    }

    /**
     * 设置输出的尺寸: size of the scaled picture [2].
     */
    public void setDstSize(int width, int height) {
        cameraView.setDstSize(width, height);
    }

    /**
     * Picture size level among the sizes the camera offers: 0 smallest, 1 middle, 2 largest. Takes
     * effect when the camera is next opened.
     */
    public void setPictureQuality(int quality) {
        cameraView.setPictureQuality(quality);
    }

    /**
     * One of Camera.Parameters.FLASH_MODE_*; ignored by a camera that does not offer it.
     */
    public void setFlashMode(String flashMode) {
        cameraView.setFlashMode(flashMode);
    }

    public void setOnCameraErrorListener(OnCameraErrorListener listener) {
        errorListener = listener;
    }

    public void setCameraSizeListener(OnCameraSizeListener listener) {
        cameraView.setSizeListener(listener);
    }

    public void setZoomingListener(OnCameraZoomingListener listener) {
        cameraView.setZoomingListener(listener);
    }

    /**
     * Takes a picture; the callback gets {source, crop, scaled} with null in the places flags leave
     * out, or null when no picture could be taken or decoded. The preview stays stopped until
     * startPreview.
     */
    public void takePicture(final int flags, final BitmapCallback<Bitmap[]> callback) {
        cameraView.takeRawPicture(new BitmapCallback<RawImage>() {
            @Override
            public void onResult(RawImage raw) {
                if (raw == null) {
                    callback.onResult(null);
                    return;
                }
                cameraView.decodeBitmapArray(orientationAdapter.getRotation(), raw, new BitmapCallback<Bitmap[]>() {
                    @Override
                    public void onResult(Bitmap[] bitmaps) {
                        if (bitmaps != null) {
                            for (int i = 0; i < bitmaps.length; i++) {
                                if ((flags & (1 << i)) == 0) {
                                    bitmaps[i] = null;
                                }
                            }
                        }
                        callback.onResult(bitmaps);
                    }
                }, true);
            }
        });
    }

    /**
     * Hides a shown still picture and restarts the preview.
     */
    public void startPreview() {
        maskView.setVisibility(GONE);
        maskView.setImageDrawable(null);
        cameraView.startPreview();
    }

    /**
     * Shows the picture at imagePath over the preview (decoded with the given options, or the
     * defaults for null) until startPreview.
     */
    public void setMaskImage(String imagePath, BitmapFactory.Options options) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return;
        }
        maskView.setImageBitmap(bitmap);
        maskView.setVisibility(View.VISIBLE);
    }
}

package com.fenmenix.iflowercamera.google;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens and configures the back camera (android.hardware.Camera): preview and picture sizes, flash,
 * focus, zoom and the display orientation. Every method runs on the thread that opened the camera.
 */
public class GoogleCameraManager {

    private Camera camera;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private boolean previewing;

    /**
     * Opens the first back-facing camera. Returns false when there is none or it cannot be opened
     * (no permission, in use).
     */
    public boolean open() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        Camera.getCameraInfo(backCameraId(), cameraInfo);
        return true;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    public boolean isOpen() {
        return camera != null;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Picks the supported preview size whose long/short ratio is nearest to aspect (the larger one
     * on a tie) and the picture size of the same ratio at the given quality: 0 the smallest, 2 the
     * largest, 1 the middle one. Returns {previewW, previewH, pictureW, pictureH} (long side first).
     */
    public int[] configure(float aspect, int quality) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size preview = nearest(parameters.getSupportedPreviewSizes(), aspect, -1);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = nearest(parameters.getSupportedPictureSizes(), aspect, quality);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
        camera.setParameters(parameters);
        Camera.Size p = camera.getParameters().getPreviewSize();
        Camera.Size s = camera.getParameters().getPictureSize();
        return new int[]{Math.max(p.width, p.height), Math.min(p.width, p.height),
                s == null ? 0 : Math.max(s.width, s.height), s == null ? 0 : Math.min(s.width, s.height)};
    }

    private static Camera.Size nearest(List<Camera.Size> sizes, float aspect, int quality) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float best = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            best = Math.min(best, Math.abs(ratio(size) - aspect));
        }
        java.util.ArrayList<Camera.Size> same = new java.util.ArrayList<>();
        for (Camera.Size size : sizes) {
            if (Math.abs(Math.abs(ratio(size) - aspect) - best) < 0.01f) {
                same.add(size);
            }
        }
        java.util.Collections.sort(same, (a, b) -> a.width * a.height - b.width * b.height);
        if (quality < 0 || quality >= 2) {
            return same.get(same.size() - 1);
        }
        return quality == 0 ? same.get(0) : same.get(same.size() / 2);
    }

    private static float ratio(Camera.Size size) {
        return (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }

    /**
     * Turns the preview to the screen: the camera's mounting angle minus the screen rotation.
     */
    public void setDisplayOrientation(int screenRotation) {
        camera.setDisplayOrientation((cameraInfo.orientation - degrees(screenRotation) + 360) % 360);
    }

    /**
     * Degrees a captured picture must be turned to stand upright at this screen rotation.
     */
    public int pictureRotation(int screenRotation) {
        return (cameraInfo.orientation - degrees(screenRotation) + 360) % 360;
    }

    public static int degrees(int screenRotation) {
        switch (screenRotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        previewing = true;
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    /**
     * Sets the flash mode when the camera supports it; returns whether it was set.
     */
    public boolean setFlashMode(String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(flashMode)) {
            return false;
        }
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
        return true;
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera != null && previewing && Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
            camera.cancelAutoFocus();
            camera.autoFocus(callback);
        }
    }

    public int getMaxZoom() {
        Camera.Parameters parameters = camera.getParameters();
        return parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
    }

    public int getZoom() {
        return camera.getParameters().getZoom();
    }

    public void setZoom(int zoom) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
            camera.setParameters(parameters);
        }
    }

    /**
     * Takes a JPEG picture; the preview stops until startPreview is called again.
     */
    public void takePicture(Camera.PictureCallback jpegCallback) {
        previewing = false;
        camera.takePicture(null, null, jpegCallback);
    }

    public void release() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}

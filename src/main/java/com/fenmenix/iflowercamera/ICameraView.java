/*
 * Declares what a camera view offers: starting and releasing the preview, raw capture and later
 * decoding into bitmaps, zoom, flash, focus and orientation hookups, and output sizing.
 */
package com.fenmenix.iflowercamera;

import android.graphics.Bitmap;

import com.fenmenix.iflowercamera.google.GoogleCameraManager;

interface ICameraView {

    void setAspectRatio(int ratio);

    void startPreview();

    /**
     * decodeBitmapArray later takes the captured RawImage, together with the screen rotation, to
     * produce the bitmap array.
     */
    void takeRawPicture(SimpleCamera.BitmapCallback<RawImage> callback);

    boolean isInitCamera();

    // 设置输出的尺寸
    void setDstSize(int width, int height);

    void releaseCamera();

    void setOrientationCatcher(OrientationEventAdapter eventAdapter);

    void setSizeListener(SimpleCamera.OnCameraSizeListener sizeListener);

    void setHandFocusable(boolean enable);

    int getMaxZoomValue();

    int getCurrentZoom();

    void setZoom(int zoomValue);

    void setFlashMode(String flashMode);

    void setZoomingListener(SimpleCamera.OnCameraZoomingListener zoomingListener);

    void setGoogleCameraManager(GoogleCameraManager googleCameraManager);

    void setFocusView(FocusView focusView);

    // 图片处理
    void decodeBitmapArray(final int screenRotation, final RawImage rawImageData,
                           SimpleCamera.BitmapCallback<Bitmap[]> bitmapCallback, boolean notify90Rotation);
}

package com.alvatec.lanzhouandroid.ui.discernment;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The test device's camera: Robolectric's shadow camera, except that a picture is the JPEG in
 * {@link #picture} (the plain shadow hands back no bytes), and opening fails while {@link #broken}.
 */
@Implements(Camera.class)
public class PhotoCamera extends ShadowCamera {

    static byte[] picture;
    static boolean broken;

    @Implementation
    protected static Camera open() {
        if (broken) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open();
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        jpeg.onPictureTaken(picture, null);
    }
}

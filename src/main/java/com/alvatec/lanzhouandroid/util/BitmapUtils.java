package com.alvatec.lanzhouandroid.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap encodings for upload.
 */
public class BitmapUtils {

    /**
     * The bitmap as JPEG (quality 100) in Base64 on one line, as the identify requests take it.
     */
    public static String convertToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

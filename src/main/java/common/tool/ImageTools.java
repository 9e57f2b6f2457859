/*
 * Compresses a bitmap into a file on the calling thread and reports the outcome once through a
 * listener.
 */
package common.tool;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files.
 */
public class ImageTools {

    public interface OnSaveListener {
        void onSave(boolean isSuccess);
    }

    /**
     * Compresses bitmap into file (its folder is created) and reports the result to listener.
     */
    public static void saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, OnSaveListener listener) {
        boolean success = false;
        if (bitmap != null && file != null) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // The compress result decides success; an IOException leaves it false, and
                // try-with-resources closes the stream.
                success = bitmap.compress(format, quality, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            // Called in every case, with false for a null bitmap or file.
            listener.onSave(success);
        }
    }
}

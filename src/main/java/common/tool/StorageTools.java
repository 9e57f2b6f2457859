package common.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the app.
 */
public class StorageTools {

    public static boolean haveExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The folder dirName, created when missing. isPrivate picks the app's own files folder
     * (removed with the app); otherwise it lies in the shared external storage when mounted.
     */
    public static File getStorageDirectory(Context context, String dirName, boolean isPrivate) {
        File root;
        if (isPrivate) {
            root = haveExternalStorage() ? context.getExternalFilesDir(null) : null;
            if (root == null) {
                root = context.getFilesDir();
            }
        } else {
            root = haveExternalStorage() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

/*
 * Resolves the app's storage locations and moves files into them: folders on external storage (a
 * "grass" tree with subfolders for each purpose, and "flow_assistant"), plus folders that
 * StorageTools resolves for photos, large copies and the map style. Each directory getter that
 * creates its folder returns the existing or newly made path, or null when mkdirs fails, so
 * callers must check before building files on it. Other helpers save or download bitmaps, read
 * assets, classify names by extension, and keep the "large" folder under a 30 MB cap by deleting
 * files before a copy. getUploadResult and getCopyFileBean map between a token_name_ext file name
 * and an UploadResult holding the token and a dotted name.
 */
package com.alvatec.lanzhouandroid.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvatec.lanzhouandroid.MainApplication;
import com.alvatec.lanzhouandroid.data.CopyFileBean;

import common.tool.FileTools;
import common.tool.StorageTools;
import common.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import zenvavik.bean.UploadResult;

public class FileUtils {


    /**
     * Relative folder name, not an absolute path: this name and the two photo paths below are
     * resolved by StorageTools.getStorageDirectory in getSaveFile.
     */
    public static final String HBZ_ROOT_DIR = "com.alvatec.lanzhouandroid";

    /**
     * 大文件拷贝存储路径
     */
    private static final String LARGE_FILE_DIR_NAME = "large";

    public static final String GALLERY_PHOTO_SAVE_DIR =
            HBZ_ROOT_DIR + File.separator + "草伴侣" + File.separator + "画廊";

    public static final String LOOK_PHOTO_SAVE_DIR =
            HBZ_ROOT_DIR + File.separator + "草伴侣";

    /**
     * Cap for the large-file folder: 30 * 1024 * 1024 = 31,457,280 bytes. copyLargeImage never
     * copies a source of this size or more.
     */
    private static final long MAX_CACHE = 30 * 1024 * 1024;

    /**
     * Joins the token and name parts of upload file names; getUploadResult splits on it and
     * getCopyFileBean rebuilds with it.
     */
    private static final String SEPARATOR = "_";

    private static final String TAG = "FileUtils";

    /**
     * 获取缓存目录
     */
    public static String getCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "flow_assistant");
        if (dir.exists()) {
            return dir.getPath();
        }
        // Null signals that mkdirs failed, and callers then get no path.
        if (!dir.mkdirs()) {
            return null;
        } else {
            return dir.getPath();
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件绝对路径
     * @return boolean
     */
    public static boolean isExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Codes returned by getFileType; any other extension yields -1.
     */
    public static final int TYPE_DOC = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_ZIP = 2;


    /**
     * 获取文件类型
     */
    public static int getFileType(String file) {
        // Lower-casing makes the match case-insensitive, so "Report.PDF" gives TYPE_DOC. Only the
        // last suffix counts, so "a.tar.gz" gives TYPE_ZIP through ".gz".
        file = file.toLowerCase();
        if (file.endsWith(".doc") || file.endsWith(".docx") || file.endsWith(".pdf")
                || file.endsWith(".txt")) {
            return TYPE_DOC;
        } else if (file.endsWith(".apk")) {
            return TYPE_APK;
        } else if (file.endsWith(".zip") || file.endsWith(".rar") || file.endsWith(".tar") || file.endsWith(".gz")) {
            return TYPE_ZIP;
        }
        return -1;
    }

    /**
     * 获得flower文件夹路径
     *
     * @return path of flower directory
     */
    private static String getFlowerDir() {
        // Root of the "grass" tree. Every subfolder getter below starts here and returns null when
        // this does.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "grass");
        if (dir.exists()) {
            return dir.getPath();
        }
        if (dir.mkdirs()) {
            return dir.getPath();
        } else {
            LogUtil.e(TAG, "获取拍照识花目录失败");
            return null;
        }
    }

    public static File getSplashFile() {
        String flowerDir = getFlowerDir();
        if (flowerDir == null) {
            return null;
        }
        // Only builds the File object; whether the splash file exists is left to the caller.
        return new File(flowerDir + File.separator + "splash227131016102");
    }

    /**
     * 获取拍照图片的路径
     */
    public static String getFlowerSrcDir() {
        String flowerDir = getFlowerDir();
        if (flowerDir == null) {
            return null;
        }

        File dir = new File(flowerDir + File.separator + "草伴侣");
        if (dir.exists()) {
            return dir.getPath();
        }
        if (dir.mkdirs()) {
            return dir.getPath();
        } else {
            LogUtil.e(TAG, "获取拍照识花原图目录失败");
            return null;
        }
    }

    /**
     * 获取百科路径
     */
    public static String getWikiSrcDir() {
        String flowerDir = getFlowerDir();
        if (flowerDir == null) {
            return null;
        }

        File dir = new File(flowerDir + File.separator + "百科");
        if (dir.exists()) {
            return dir.getPath();
        }
        if (dir.mkdirs()) {
            return dir.getPath();
        } else {
            LogUtil.e(TAG, "获取百科路径失败");
            return null;
        }
    }


    public static String getUserSrcDir() {
        String flowerDir = getFlowerDir();
        if (flowerDir == null) {
            return null;
        }

        File dir = new File(flowerDir +
                File.separator + "user");
        if (dir.exists()) {
            return dir.getPath();
        }
        if (dir.mkdirs()) {
            return dir.getPath();
        } else {
            LogUtil.e(TAG, "获取user路径失败");
            return null;
        }
    }

    public static String getKMLSrcDir() {
        String flowerDir = getFlowerDir();
        if (flowerDir == null) {
            return null;
        }

        File dir = new File(flowerDir +
                File.separator + "kml");
        if (dir.exists()) {
            return dir.getPath();
        }
        if (dir.mkdirs()) {
            return dir.getPath();
        } else {
            LogUtil.e(TAG, "获取kml路径失败");
            return null;
        }
    }


    /**
     * 获取存放拍照裁剪后小图的目录
     */
    public static String getFlowerCropDir() {
        String flowerDir = getFlowerDir();
        if (flowerDir == null) {
            return null;
        }

        File dir = new File(flowerDir + File.separator + "crop");
        if (dir.exists()) {
            return dir.getPath();
        }
        if (dir.mkdirs()) {
            return dir.getPath();
        } else {
            LogUtil.e(TAG, "获取拍照识花裁剪目录失败");
            return null;
        }
    }

    /**
     * 将Bitmap存储为文件
     *
     * @param bitmap   The bitmap instance.
     * @param savePath The path of directory for saving file.
     * @param fileName The file name.
     * @return Save path if succeed saving the file, or null.
     * @throws IOException IO error.
     */
    public static String saveFile(Bitmap bitmap, String savePath, String fileName)
            throws IOException {
        // A recycled bitmap can't be compressed, so it is treated like null and nothing is
        // written.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // The directory must already exist, because otherwise FileOutputStream throws
        // FileNotFoundException, an IOException. An existing file of that name is overwritten.
        File file = new File(savePath, fileName);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 is the highest JPEG setting, and JPEG is used whatever extension fileName
        // has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
        return file.getPath();
    }

    /**
     * Reads the whole asset into memory and returns it as text in the platform default charset. If
     * opening or reading fails, the bytes read so far are returned, which is an empty string when
     * the asset is missing.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (InputStream assetStream = context.getAssets().open(fileName)) {
            BufferedInputStream bis = new BufferedInputStream(assetStream);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = bis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outputStream.toString();
    }

    /**
     * Downloads and decodes synchronously, so it must not run on the main thread, where Android
     * rejects network calls. Returns null for a malformed URL, an IO failure, or data
     * BitmapFactory can't decode.
     */
    public static Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        try {

            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    public static File getGallerySaveFile(String url) {
        return getSaveFile(GALLERY_PHOTO_SAVE_DIR, url);
    }

    public static File getLookSaveFile(String url) {
        return getSaveFile(LOOK_PHOTO_SAVE_DIR, url);
    }

    /**
     * The file goes into the folder StorageTools resolves for dirName and is named after the URL's
     * file name from FileTools.getFileNameEx.
     */
    private static File getSaveFile(String dirName, String url) {
        return new File(StorageTools.getStorageDirectory(MainApplication.getInstance(),
                dirName, false), getSaveFileName(url));
    }

    @NonNull
    private static String getSaveFileName(String url) {
        String fileName = FileTools.getFileNameEx(url);
        // Fallback when no name can be taken from the URL: the current time in milliseconds plus
        // ".jpg".
        fileName = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".jpg" : fileName;
        return fileName;
    }

    /**
     * Asks the media scanner to index the file at path so gallery apps see it. A null path does
     * nothing, and any failure to send is only printed.
     */
    public static void saveImageToGallery(Context context, String path, String name) {
        if (path == null) {
            return;
        }
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False when the path is missing, is a directory, or the delete fails; directories are never
     * removed.
     */
    public static boolean deleteSingleFile(String url) {
        boolean flag = false;
        File file = new File(url);
        if (file.exists() && file.isFile()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 清理大文件拷贝的存储
     */
    public static void copyLargeImage(String from, String to) {
        // Copies from to to only when the source exists and is smaller than MAX_CACHE. Larger or
        // missing sources are skipped without notice.
        File file = new File(from);
        if (file.exists()) {
            long copy = file.length();
            long haveSize = FileTools.getDirectorySize(getLargeFileDir().getPath());
            if (copy < MAX_CACHE) {
                // Example: the large folder holds 25 MB and the source is 8 MB. 33 MB exceeds the
                // cap, so makeSpace(8 MB) deletes files until at least 8 MB are gone, and only
                // then does the copy run.
                if (haveSize + copy > MAX_CACHE) {
                    makeSpace(copy);
                }
                FileTools.copyFile(from, to);
            }
        }
    }

    /**
     * Deletes the file chosen by getDirectoryOldFile, then recurses on the rest while it was
     * smaller than the remaining amount. Example: copy 8 MB and the file is 3 MB, so it is deleted
     * and the call repeats with 5 MB. A file at least as large as copy is deleted and ends the
     * loop.
     */
    private static void makeSpace(long copy) {
        String oldFile = FileTools.getDirectoryOldFile(getLargeFileDir().getPath());
        long fileSize = new File(oldFile).length();
        new File(oldFile).delete();
        if (fileSize < copy) {
            makeSpace(copy - fileSize);
        }
    }


    /**
     * Folder that copyLargeImage measures and trims, and that getCopyFileBean targets.
     */
    public static File getLargeFileDir() {
        return StorageTools.getStorageDirectory(MainApplication.getInstance(), LARGE_FILE_DIR_NAME,
                true);
    }

    /**
     * Rebuilds an UploadResult from a stored file name, which needs at least two separators. If
     * FileTools.getFileNameNoEx extracts "abc_photo_jpg", the token is "abc" and the file name is
     * "photo.jpg". With fewer separators, or an empty URL or name, the result is null.
     */
    public static UploadResult getUploadResult(String url) {
        UploadResult result = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fileName = FileTools.getFileNameNoEx(url);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        int index1 = fileName.indexOf(SEPARATOR);
        int index2 = fileName.lastIndexOf(SEPARATOR);
        if ((index1 > -1) && (index2 < fileName.length())
                && (index1 < index2)) {
            String fileToken = fileName.substring(0, index1);
            // Everything after the first separator is kept and its separators become dots, so
            // "a_b_c_d" gives "b.c.d".
            String fileNameUtil = fileName.substring(index1 + 1, fileName.length());
            fileNameUtil = fileNameUtil.replace(SEPARATOR, ".");
            result = new UploadResult();
            result.setUrl(url);
            result.setFileToken(fileToken);
            result.setFileName(fileNameUtil);
        }
        return result;
    }

    /**
     * Reverses getUploadResult's mapping. The target path in the large-file folder is the token, a
     * separator, the name with dots turned into separators, and then the URL's extension or
     * ".jpg". For example, token "abc", name "photo.jpg" and a URL ending ".png" give
     * "abc_photo_jpg.png". An empty token or name becomes an empty part rather than null.
     */
    public static CopyFileBean getCopyFileBean(UploadResult result) {
        String url = result.getUrl();
        String suffix = FileTools.getExtensionNamePoint(url);
        suffix = TextUtils.isEmpty(suffix) ? ".jpg" : suffix;

        String fileToken = TextUtils.isEmpty(result.getFileToken()) ? "" : result.getFileToken();
        String fileName = TextUtils.isEmpty(result.getFileName()) ? "" : result.getFileName();

        File file = new File(getLargeFileDir(), fileToken + SEPARATOR
                + fileName.replace(".", SEPARATOR) + suffix);

        String newUrl = file.getPath();
        return new CopyFileBean(url, newUrl);
    }


    private static final String AMAP_STYLE = "amap_style";

    /**
     * Fixed location of the map style file, which copyAmapStyle2Sdcard writes.
     */
    public static String getAmapStylePath() {
        File file = StorageTools.getStorageDirectory(MainApplication.getInstance(),
                AMAP_STYLE,
                true);
        file = new File(file, "style.data");
        return file.getPath();
    }

    /**
     * 将地图样式文件从asset中复制到存储目录
     */
    public static boolean copyAmapStyle2Sdcard(Context context) {
        // Replaces the stored style with the asset amap_style/style.data, deleting any old copy
        // first. Any exception, including a missing asset, is logged and gives false.
        try {
            InputStream is = context.getAssets().open(AMAP_STYLE + "/style.data");
            File file = new File(getAmapStylePath());
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fos = new FileOutputStream(getAmapStylePath());
            byte[] buffer = new byte[1444];
            int len = 0;
            int fileSize = 0;
            while ((len = is.read(buffer)) != -1) {
                fileSize += len;
                System.out.println(fileSize);
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
            return true;
        } catch (Exception e) {
            LogUtil.v(TAG, "copyFile is error " + e.toString());
            return false;
        }
    }

}

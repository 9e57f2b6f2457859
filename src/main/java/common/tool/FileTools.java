package common.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File name and directory helpers.
 */
public class FileTools {

    /**
     * The file name with its extension: "http://a/b/c.jpg?x=1" gives "c.jpg"; "" when there is none.
     */
    public static String getFileNameEx(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query > -1) {
            path = path.substring(0, query);
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(slash + 1);
    }

    /**
     * The file name without its extension: "http://a/b/c.jpg" gives "c".
     */
    public static String getFileNameNoEx(String url) {
        String name = getFileNameEx(url);
        int dot = name.lastIndexOf('.');
        return dot > -1 ? name.substring(0, dot) : name;
    }

    /**
     * The extension with its dot: "c.jpg" gives ".jpg"; "" when there is none.
     */
    public static String getExtensionNamePoint(String url) {
        String name = getFileNameEx(url);
        int dot = name.lastIndexOf('.');
        return dot > -1 ? name.substring(dot) : "";
    }

    /**
     * Total size in bytes of the files under path (0 when it does not exist).
     */
    public static long getDirectorySize(String path) {
        return size(new File(path));
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Copies from into to, creating to's folder; false when it fails.
     */
    public static boolean copyFile(String from, String to) {
        File source = new File(from);
        if (!source.isFile()) {
            return false;
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The path of the least recently modified file directly in dirPath, or "" when it has none.
     */
    public static String getDirectoryOldFile(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        File oldest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (oldest == null || file.lastModified() < oldest.lastModified())) {
                    oldest = file;
                }
            }
        }
        return oldest == null ? "" : oldest.getPath();
    }
}

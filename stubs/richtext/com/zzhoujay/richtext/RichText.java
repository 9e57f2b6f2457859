package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for zzhoujay RichText (the library is not served here): renders an HTML source into a
 * TextView (android.text.Html). Only what the app uses.
 */
public class RichText {

    private static File cacheDir;

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "_rt");
        cacheDir.mkdirs();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}

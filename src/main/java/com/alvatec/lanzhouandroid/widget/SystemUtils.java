/*
 * Reads the screen width in pixels from the display metrics of the MainApplication instance.
 */
package com.alvatec.lanzhouandroid.widget;

import com.alvatec.lanzhouandroid.MainApplication;

public class SystemUtils {

    public static int getScreenWidth() {
        int width = MainApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        return width;
    }
}

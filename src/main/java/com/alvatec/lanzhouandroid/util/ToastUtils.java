/*
 * Shows short or long toasts against the application context, keeping one Toast per duration in
 * static fields and reusing it. The first call for a duration creates its Toast. Later calls only
 * set new text and show it again, so messages reuse one toast instead of creating another each
 * time.
 */
package com.alvatec.lanzhouandroid.util;

import android.widget.Toast;

import com.alvatec.lanzhouandroid.MainApplication;

/**
 * Toast 提示
 */
public class ToastUtils {

    /**
     * Shared by both showToast overloads and both showShortToast overloads.
     */
    private static Toast mToastShort;
    private static Toast mToastLong;

    /**
     * Same as showShortToast(CharSequence) but without the null check.
     */
    public static void showToast(CharSequence s) {
        if (mToastShort == null) {
            mToastShort = Toast.makeText(MainApplication.getInstance(), s, Toast.LENGTH_SHORT);
        } else {
            mToastShort.setText(s);
        }
        mToastShort.show();
    }

    /**
     * The int is a string resource id, not a number to display.
     */
    public static void showToast(int resId) {
        if (mToastShort == null) {
            mToastShort = Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT);
        } else {
            mToastShort.setText(resId);
        }
        mToastShort.show();
    }

    /**
     * Null returns before any toast is created, so a null tip from getTipOfNormalError shows
     * nothing.
     */
    public static void showShortToast(CharSequence s) {
        if (s == null) {
            return;
        }
        if (mToastShort == null) {
            mToastShort = Toast.makeText(MainApplication.getInstance(), s, Toast.LENGTH_SHORT);
        } else {
            mToastShort.setText(s);
        }
        mToastShort.show();
    }

    public static void showLongToast(CharSequence s) {
        if (s == null) {
            return;
        }
        if (mToastLong == null) {
            mToastLong = Toast.makeText(MainApplication.getInstance(), s, Toast.LENGTH_LONG);
        } else {
            mToastLong.setText(s);
        }
        mToastLong.show();
    }

    public static void showShortToast(int resId) {
        if (mToastShort == null) {
            mToastShort = Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT);
        } else {
            mToastShort.setText(resId);
        }
        mToastShort.show();
    }

    public static void showLongToast(int resId) {
        if (mToastLong == null) {
            mToastLong = Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_LONG);
        } else {
            mToastLong.setText(resId);
        }
        mToastLong.show();
    }

}

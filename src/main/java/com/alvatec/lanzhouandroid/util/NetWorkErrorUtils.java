/*
 * Turns a failed network call into a tip for the user, chosen by the error's type from the
 * application's string resources, and can show that tip as a short toast. showToastOfNormalError
 * filters the types it shows and takes its text from getTipOfNormalError. isSpecificError
 * separately marks business-logic failures.
 */
package com.alvatec.lanzhouandroid.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.alvatec.lanzhouandroid.MainApplication;
import com.alvatec.lanzhouandroid.R;

import compat.http.ErrorType;
import compat.http.InvocationError;

/**
 * 网络错误工具类
 */
public class NetWorkErrorUtils {

    /**
     * 普通网络提示
     */
    public static void showToastOfNormalError(InvocationError invocationError) {
        // Only these five types are toasted; business, unknown and HTTP errors still get a tip
        // from getTipOfNormalError but are left for the caller to show. A null tip shows nothing,
        // since showShortToast returns on null.
        if (invocationError.getErrorType() == ErrorType.NO_CONNECTION_ERROR ||
                invocationError.getErrorType() == ErrorType.NETWORK_ERROR ||
                invocationError.getErrorType() == ErrorType.TIMEOUT_ERROR ||
                invocationError.getErrorType() == ErrorType.SERVER_ERROR ||
                invocationError.getErrorType() == ErrorType.CODE_ERROR) {
            ToastUtils.showShortToast(getTipOfNormalError(invocationError));
        }
    }

    /**
     * Returns null for a network error whose toString contains "Socket closed" anywhere, not only
     * in getMessage. Types that carry their own message return it, or "" when it is empty. Every
     * other case returns a resource string.
     */
    public static String getTipOfNormalError(InvocationError invocationError) {
        Resources resources = MainApplication.getInstance().getResources();
        String errorMessage;
        if (invocationError.getErrorType() == ErrorType.NO_CONNECTION_ERROR) {
            errorMessage = resources.getString(R.string.no_network);
        } else if (invocationError.getErrorType() == ErrorType.NETWORK_ERROR) {
            // 过滤
            if (invocationError.toString().contains("Socket closed")) {
                // 不需要提示
                errorMessage = null;
            } else {
                errorMessage = resources.getString(R.string.network_error);
            }
        } else if (invocationError.getErrorType() == ErrorType.TIMEOUT_ERROR) {
            errorMessage = resources.getString(R.string.network_error_timeout);
        } else if (invocationError.getErrorType() == ErrorType.SERVER_ERROR) {
            errorMessage = resources.getString(R.string.network_error_server);
        } else if (invocationError.getErrorType() == ErrorType.BUSINESS_ERROR
                || invocationError.getErrorType() == ErrorType.CODE_ERROR
                || invocationError.getErrorType() == ErrorType.UNKNOWN_ERROR
                || invocationError.getErrorType() == ErrorType.HTTP_ERROR) {
            // 直接显示错误自带的message
            errorMessage = !TextUtils.isEmpty(invocationError.getMessage()) ? invocationError.getMessage() : "";
        } else {
            // Any type not named above falls back to the generic no-cause text.
            errorMessage = resources.getString(R.string.network_error_no_cause);
        }
        return errorMessage;
    }

    /**
     * 特殊错误提示
     */
    public static final boolean isSpecificError(InvocationError invocationError) {
        if (invocationError.getErrorType() == ErrorType.BUSINESS_ERROR) {
            //与业务逻辑有关的普通错误
            return true;
        }
        return false;
    }

}

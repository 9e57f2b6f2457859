/*
 * Lazily created singleton around an AccountStore that answers login questions and hands out the
 * access and refresh tokens. When the constructor gets a null context, mStore stays null, and
 * every method then treats the user as logged out or does nothing. login() wipes this store and
 * the DataCenter name and token, then opens the login screen in a fresh task.
 */
package com.alvatec.lanzhouandroid.data.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvatec.lanzhouandroid.MainApplication;
import com.alvatec.lanzhouandroid.ui.login.MobileLoginActivity;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import zenvavik.bean.LoginToken;

public class AccountCenter {

    private static final String TAG = "AccountCenter";

    private static AccountCenter ourInstance;
    private AccountStore mStore;
    private Context mContext;

    /**
     * Builds the instance from the application object if init was never called; init only takes
     * effect before the first getInstance.
     */
    public static synchronized AccountCenter getInstance() {
        if (ourInstance == null) {
            ourInstance = new AccountCenter(MainApplication.getInstance());
        }
        return ourInstance;
    }

    /**
     * Keeps the application context rather than the given one, so the singleton does not hold on
     * to an Activity.
     */
    private AccountCenter(Context context) {
        if (context != null) {
            this.mContext = context.getApplicationContext();
            mStore = new AccountStore(context);
        }
    }

    public synchronized static void init(Context context) {
        if (ourInstance == null) {
            ourInstance = new AccountCenter(context);
        }
    }

    /**
     * putUserIdentityInfo only stages the tokens in the editor; the following save() applies them
     * to disk.
     */
    public void saveUserIdentityInfo(LoginToken userIdentityInfo) {
        if (mStore != null) {
            mStore.putUserIdentityInfo(userIdentityInfo);
            mStore.save();
        }
    }

    public void clear() {
        if (mStore != null) {
            mStore.clear();
        }
    }

    public void clearUserIdentifyInfo() {
        if (mStore != null) {
            mStore.clearUserIdentifyInfo();
        }
    }

    /**
     * Needs a stored token object with a non-empty access token; after clear() or
     * clearUserIdentifyInfo() the object is null, so this returns false.
     */
    public boolean isLoggedIn() {
        return mStore != null && mStore.getUserIdentityInfo() != null
                && !TextUtils.isEmpty(mStore.getUserIdentityInfo().getAccessToken());
    }

    /**
     * 获取Token
     */
    public String getAccessToken() {
        String accessToken = null;
        if (mStore != null && mStore.getUserIdentityInfo() != null) {
            accessToken = mStore.getUserIdentityInfo().getAccessToken();
        }
        return accessToken;
    }

    public String getRefreshToken() {
        String refreshToken = null;
        if (mStore != null && mStore.getUserIdentityInfo() != null) {
            refreshToken = mStore.getUserIdentityInfo().getRefreshToken();
        }
        return refreshToken;
    }

    //登陆过期或者未登陆操作，回到登陆页面
    public void login() {
        getInstance().clear();
        DataCenter.getInstance().setLogin();
        // isResume guards against stacking a second login screen when several refused requests
        // arrive together.
        if (mContext != null && !MobileLoginActivity.isResume) {
            Intent intent = new Intent(mContext, MobileLoginActivity.class);
            intent.setPackage(mContext.getPackageName());
            // NEW_TASK is required because an application context starts the activity, and
            // CLEAR_TASK drops the existing back stack so the user cannot navigate back into
            // logged-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
            // Called from the HTTP thread on a refused token; a toast needs the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast("登陆已经过期，请重新登陆");
                }
            });
        }
    }
}

/*
 * Persists the login token pair in the private preferences file named user_store. It keeps a
 * LoginToken in memory, fills it from disk in the constructor, and writes it back in two steps.
 * put() stages both strings in the shared editor, and save() applies them. clear and
 * clearUserIdentifyInfo also null the in-memory token.
 */
package com.alvatec.lanzhouandroid.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import zenvavik.bean.LoginToken;

public class AccountStore implements Store {

    private static final int DEFAULT_INT = 0;
    private static final long DEFAULT_LONG = 0L;
    private static final String DEFAULT_STRING = "";
    private static final boolean DEFAULT_BOOLEAN = false;
    private static final String HAVE_DETAIL = "have_detail";

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private LoginToken userIdentityInfo;


    /**
     * With a null context every field stays null, and the null checks in put, load and save turn
     * those calls into no-ops.
     */
    public AccountStore(Context context) {
        if (context == null) {
            return;
        }
        this.userIdentityInfo = new LoginToken();
        mSharedPreferences = context.getSharedPreferences("user_store", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        load();
    }

    /**
     * Passing null drops the in-memory token but leaves the stored strings untouched.
     */
    public void putUserIdentityInfo(LoginToken userIdentityInfo) {
        this.userIdentityInfo = userIdentityInfo;
        if (this.userIdentityInfo != null) {
            put();
        }
    }


    public void clearUserIdentifyInfo() {
        userIdentityInfo = null;
        mEditor.remove("refreshToken");
        mEditor.remove("accessToken");
        mEditor.apply();
    }

    @Override
    public void put() {
        if (mEditor == null) {
            return;
        }
        // A token with a null access token is not staged, so a half-filled token never overwrites
        // the stored pair.
        if (userIdentityInfo != null && userIdentityInfo.getAccessToken() != null) {
            mEditor.putString("refreshToken", userIdentityInfo.getRefreshToken());
            mEditor.putString("accessToken", userIdentityInfo.getAccessToken());
        }
    }

    public LoginToken getUserIdentityInfo() {
        return userIdentityInfo;
    }


    @Override
    public void load() {
        if (mSharedPreferences == null) {
            return;
        }
        // The access token decides whether anything was saved; if it exists, a missing refresh
        // token loads as the empty string.
        if (mSharedPreferences.getString("accessToken", null) != null) {
            userIdentityInfo.setRefreshToken(mSharedPreferences.getString("refreshToken", DEFAULT_STRING));
            userIdentityInfo.setAccessToken(mSharedPreferences.getString("accessToken", DEFAULT_STRING));
        }
    }


    @Override
    public void save() {
        if (mEditor != null) {
            mEditor.apply();
        }
    }

    @Override
    public void clear() {
        if (mEditor != null) {
            mEditor.clear().apply();
        }
        userIdentityInfo = null;
    }


}

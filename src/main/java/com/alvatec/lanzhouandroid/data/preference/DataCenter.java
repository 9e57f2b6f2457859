/*
 * Singleton wrapper over one private preferences file that stores the user's profile fields,
 * privacy consent and photo or camera settings. Each key has a setter that writes through the
 * shared editor and commits synchronously, returning whether the write succeeded. Each key also
 * has a getter with its own default. The instance is built from MainApplication, so the
 * application object must exist before the first getInstance call.
 */
package com.alvatec.lanzhouandroid.data.preference;

import android.content.SharedPreferences;

import com.alvatec.lanzhouandroid.MainApplication;

public class DataCenter {

    /**
     * One editor is shared by all setters, so each commit also writes anything else staged on it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor mEditor;

    /**
     * Uses the same key text as AccountStore but a different file, so the two token values are
     * independent.
     */
    private static final String ACCESSTOKEN = "accessToken";
    private static final String MYUSERID = "myUserID";
    private static final String ISLOGIN = "islogin";
    private static final String MYUSERNAME = "myUserName";
    private static final String ROLEID = "roleid";
    private static final String USERADDRESS = "useraddress";
    private static final String USEREMAIL = "useremail";
    private static final String USERGENDER = "usergender";
    private static final String INTRODUCTION = "Introduction";
    private static final String USERDESCRIPTION = "userDescription";
    private static final String MYUSERSTATUS = "myUserStatus";
    private static final String PORTRAITPATH = "portrait_path";
    private static final String PERMISSION_PRIVACY = "permission_privacy";
    private static final String IS_SAVE_PHOTO = "is_save_photo";
    private static final String SAVEIAMGE = "saveImage";
    private static final String CAMERA_FLASH_MODEL = "flashMode";
    private static final String CAMERA_PREVIEW_RATIO = "cameraPreviewSize";
    private static final String SYNCHRONIZATION = "synchronization";

    private static DataCenter mSharedPreferencesManager;

    /**
     * Synchronized so that two threads racing on first use cannot create two editors over the same
     * file.
     */
    public static synchronized DataCenter getInstance() {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new DataCenter();
        }
        return mSharedPreferencesManager;
    }

    /**
     * Reads the same key as getSaveImage with the same default of true, so the two always agree.
     */
    public boolean isSavePhoto(){
        return sp.getBoolean(SAVEIAMGE, true);
    }

    private DataCenter() {
        // Mode 0 is Context.MODE_PRIVATE.
        sp = MainApplication.getInstance().getSharedPreferences("nobangzhu", 0);
        mEditor = sp.edit();
    }

    /**
     * commit blocks until the disk write finishes; calling it on the main thread stalls the UI for
     * that time.
     */
    public boolean setSccessToken(String token) {
        mEditor.putString(ACCESSTOKEN, token);
        return mEditor.commit();
    }

    public String getSccessToken() {
        return sp.getString(ACCESSTOKEN, "");
    }

    public boolean setMyUserId(int userId) {
        mEditor.putInt(MYUSERID, userId);
        return mEditor.commit();
    }

    public int getMyUserId() {
        return sp.getInt(MYUSERID, 0);
    }

    public boolean setUserDescription(String userDescription) {
        mEditor.putString(USERDESCRIPTION, userDescription);
        return mEditor.commit();
    }

    public String getUserDescription() {
        // An unset description returns a fixed placeholder text rather than an empty string.
        return sp.getString(USERDESCRIPTION, "暂无介绍");
    }

    public String getPortraitPath() {
        return sp.getString(PORTRAITPATH, "");
    }

    public boolean setPortraitPath(String portraitPath) {
        mEditor.putString(PORTRAITPATH, portraitPath);
        return mEditor.commit();
    }

    public String getUserGender() {
        return sp.getString(USERGENDER, "");
    }

    public boolean setUserGender(String usergender) {
        mEditor.putString(USERGENDER, usergender);
        return mEditor.commit();
    }

    /**
     * Blanks the user name and token with two separate commits; the other profile keys keep their
     * values.
     */
    public void setLogin() {
        setMyUserName("");
        setSccessToken("");
    }

    public String getUserAddress() {
        return sp.getString(USERADDRESS, "");
    }

    public boolean setUserAddress(String useraddress) {
        mEditor.putString(USERADDRESS, useraddress);
        return mEditor.commit();
    }

    public String getUserEmail() {
        return sp.getString(USEREMAIL, "");
    }

    public boolean setUserEmail(String useremail) {
        mEditor.putString(USEREMAIL, useremail);
        return mEditor.commit();
    }

    public String getIntroduction() {
        return sp.getString(INTRODUCTION, "");
    }

    public boolean setIntroduction(String introduction) {
        mEditor.putString(INTRODUCTION, introduction);
        return mEditor.commit();
    }

    public boolean setUserStatus(int status) {
        mEditor.putInt(MYUSERSTATUS, status);
        return mEditor.commit();
    }

    public void setPermissionPrivacy(boolean isPermission) {
        mEditor.putBoolean(PERMISSION_PRIVACY, isPermission);
        mEditor.commit();
    }

    public boolean isPermissionPrivacy() {
        return sp.getBoolean(PERMISSION_PRIVACY, false);
    }

    public int getUserStatus() {
        return sp.getInt(MYUSERSTATUS, 0);
    }

    public boolean setRoleId(int roleid) {
        mEditor.putInt(ROLEID, roleid);
        return mEditor.commit();
    }

    public int getRoleId() {
        return sp.getInt(ROLEID, 0);
    }

    public boolean setMyUserName(String username) {
        mEditor.putString(MYUSERNAME, username);
        return mEditor.commit();
    }

    public String getMyUserName() {
        return sp.getString(MYUSERNAME, "");
    }

    public boolean setIsLogin(boolean islogin) {
        mEditor.putBoolean(ISLOGIN, islogin);
        return mEditor.commit();
    }

    public boolean getIslogin() {
        return sp.getBoolean(ISLOGIN, false);
    }

    public boolean setSynchronization(boolean isSynchronization) {
        mEditor.putBoolean(SYNCHRONIZATION, isSynchronization);
        return mEditor.commit();
    }

    public boolean getSynchronization() {
        // Synchronization is on by default until it is explicitly set to false.
        return sp.getBoolean(SYNCHRONIZATION, true);
    }

    public boolean setSaveImage(boolean isSaveImage) {
        mEditor.putBoolean(SAVEIAMGE, isSaveImage);
        return mEditor.commit();
    }

    public boolean getSaveImage() {
        return sp.getBoolean(SAVEIAMGE, true);
    }

    public boolean setCameraFlashModel(int flashModel) {
        mEditor.putInt(CAMERA_FLASH_MODEL, flashModel);
        return mEditor.commit();
    }


    public boolean setCameraPreviewRatio(int width, int height){
        // Width is cast to float before dividing, so 1920x1080 stores about 1.778 instead of the
        // integer result 1; a height of 0 stores infinity or NaN instead of throwing.
        mEditor.putFloat(CAMERA_PREVIEW_RATIO, (float) width / height);
        return mEditor.commit();
    }

    public float getCameraPreviewRatio(){
        // When no ratio is stored, it falls back to 16:9, about 1.778.
        return sp.getFloat(CAMERA_PREVIEW_RATIO, 16f/9f);
    }
}

/*
 * Requests a set of runtime permissions for a calling activity and reports the outcome as an
 * activity result. Callers start it through a static startActivityForResult overload that stores
 * the permission names in an extra, and onCreate refuses any launch without that extra. Each
 * onResume checks the permissions and either asks the system or finishes at once with RESULT_OK
 * and a boolean granted extra set to true. On a denial, isRequireCheck is cleared and a dialog
 * offers two choices. Quitting finishes with the extra set to false. Opening the app's settings
 * page finishes the activity on return.
 */
package com.alvatec.lanzhouandroid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alvatec.lanzhouandroid.R;

import common.tool.PermissionsTools;

@Deprecated
public class PermissionsActivity extends AppCompatActivity {
    /**
     * 权限申请码
     */
    private static final int REQUEST_CODE_PERMISSION = 0;
    /**
     * 应用设置
     */
    private static final int REQUEST_CODE_SETTING = 1;
    /**
     * 传递权限参数的key
     */
    private static final String EXTRA_PERMISSIONS = "extra_permission";

    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * 是否需要系统权限检测
     */
    private boolean isRequireCheck;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);

    }

    /**
     * Uses request code -1, for which Android delivers no result back to the caller.
     */
    public static void startActivityForResult(Activity context, String... permissions) {
        startActivityForResult(context, -1, null, permissions);
    }

    public static void startActivityForResult(Activity activity, int requestCode, @Nullable Bundle options, String... permissions) {

        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检查前一个页面的intent是否有携带requestPermissions
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        setContentView(R.layout.activity_permissions);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onRequestPermissionsResult runs before the resume that follows the system prompt. After
        // a denial this branch therefore sees false and only resets the flag, leaving the
        // missing-permission dialog on screen instead of prompting again.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (PermissionsTools.lacksPermissions(this, permissions)) {
                //缺少权限，进行权限申请
                requestPermissions(permissions);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * The result is the launching intent itself with the flag added, so the caller also receives
     * its own permission list back.
     */
    private void allPermissionsGranted() {
        getIntent().putExtra("cn.com.dorrenex.floweridentification.permission_granted", true);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Success needs the matching request code and every grant result positive. Any denial, or
        // any other code, shows the dialog.
        if (requestCode == REQUEST_CODE_PERMISSION && PermissionsTools.hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionsActivity.this);
        builder.setTitle(R.string.reminder2);
        // The array is cloned so that shortening the names below leaves the stored extra unchanged
        // for later onResume checks. Example: "android.permission.RECORD_AUDIO" becomes
        // "RECORD_AUDIO" plus a newline, while the camera permission is shown as a string
        // resource.
        String[] missionPermission = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS).clone();
        String permisionName = "";
        for (int i = 0; i < missionPermission.length; i++) {
            if (missionPermission[i].equals("android.permission.CAMERA")) {
                permisionName += getResources().getString(R.string.permission_camera_desc);
            } else {
                missionPermission[i] = missionPermission[i].substring(missionPermission[i].lastIndexOf(".") + 1);
                permisionName += missionPermission[i] + "\n";
            }
        }
        builder.setMessage(permisionName);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionsActivity.this.getIntent().putExtra("cn.com.dorrenex.floweridentification.permission_granted", false);
                PermissionsActivity.this.setResult(Activity.RESULT_OK, getIntent());
                PermissionsActivity.this.finish();
            }
        });

        builder.setPositiveButton(R.string.permission_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // Because the dialog is not cancelable, the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        // REQUEST_CODE_SETTING lets onActivityResult recognise the return from the settings page.
        startActivityForResult(intent, REQUEST_CODE_SETTING);
    }

    /**
     * 回调函数接受返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The return from settings finishes the activity without re-checking permissions and
        // without calling setResult on this path.
        if (requestCode == REQUEST_CODE_SETTING) {
            finish();
        }
    }
}

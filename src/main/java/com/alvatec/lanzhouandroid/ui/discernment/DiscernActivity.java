/*
 * Hosts the identification screen. It makes the status bar translucent, checks camera, storage and
 * fine-location permissions on API 23 and later, then adds a single DiscernFragment2 and wraps it
 * in a DiscernPresenter. addFragment runs either straight from onCreate or from the permission
 * callback. Activity results are forwarded to the presenter only once it exists.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportActivity;

public class DiscernActivity extends SupportActivity {
    /**
     * Set by addFragment, either to the instance restored under the "discern" tag or to a new one.
     */
    private DiscernFragment2 discernFragment;

    /**
     * 请求码
     */
    static final int REQUEST_CODE_PERMISSIONS = 1;
    /**
     * Request codes for picking and cropping; their results reach the presenter through
     * onActivityResult like any other.
     */
    static final int REQUEST_CODE_PICK = 2;
    static final int REQUEST_CODE_CROP = 3;

    /**
     * Null until addFragment runs, so results arriving earlier are not forwarded.
     */
    private DiscernPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discern_layout);
        //透明状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        // Runtime permission checks exist only from API 23, so older devices get the fragment
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // try to check and require permission which is needed
            ArrayList<String> lacked = new ArrayList<>(4);
            if (!hasPermission(Manifest.permission.CAMERA)) {
                lacked.add(Manifest.permission.CAMERA);
            }
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                lacked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                lacked.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }


            // Location alone is optional: the fragment is added when nothing is missing or when
            // only fine location is. If camera or storage is missing, the request is sent instead,
            // and addFragment runs when its result comes back.
            if (lacked.isEmpty() || (lacked.size() == 1 && lacked.get(0)
                    .equals(Manifest.permission.ACCESS_FINE_LOCATION))) {
                addFragment();
            } else {
                // request all permissions needed and callback to this Activity to check the result
                String[] request = new String[lacked.size()];
                lacked.toArray(request);
                // Only the missing permissions are requested, including location when it is
                // missing along with another.
                ActivityCompat.requestPermissions(this, request, REQUEST_CODE_PERMISSIONS);
            }
        } else {
            addFragment();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.result(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // The fragment is added whatever the user granted; permissions are not checked again
            // here.
            addFragment();
        }
    }

    /**
     * 动态增加Fragment
     */
    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag reuses a fragment restored after recreation, so a second copy is not
        // added.
        discernFragment = (DiscernFragment2) fragmentManager.findFragmentByTag("discern");
        if (discernFragment == null) {
            discernFragment = DiscernFragment2.newInstance();
            // commitAllowingStateLoss lets the transaction run even after state was saved, e.g.
            // when the permission result arrives late, at the cost of possibly losing it on
            // restore.
            fragmentManager.beginTransaction().replace(R.id.ad_contentContainer, discernFragment, "discern").commitAllowingStateLoss();
            
        }
        // A new presenter is built on every call, always around the fragment found or added above.
        mPresenter = new DiscernPresenter(discernFragment);
    }

    // check whether has the special permission
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean hasPermission(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // API 19 至 22: 通过反射查询 AppOps 状态
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            try {
                // checkOp is looked up by reflection at runtime, and any reflection failure is
                // printed and then ignored.
                Method checkOpMethod = appOpsManager.getClass().getMethod("checkOp", int.class, int.class, String.class);
                Integer firstMode = (Integer) checkOpMethod.invoke(appOpsManager, 26, Process.myUid(), getPackageName());
                Integer secondMode = (Integer) checkOpMethod.invoke(appOpsManager, 60, Process.myUid(), getPackageName());
                if (firstMode.intValue() == 0) {
                    secondMode.intValue();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}

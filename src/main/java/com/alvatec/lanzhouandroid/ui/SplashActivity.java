/*
 * Launch screen that gates entry on a privacy notice and runtime permissions before opening
 * MobileLoginActivity. Until DataCenter records consent, onResume shows the notice overlay.
 * Tapping agree stores consent, hides the overlay and calls checkPermission, while the exit view
 * simply finishes. checkPermission requests whatever is missing, and the result callback calls it
 * again after storage or phone-state denials until permissionRefused stops the loop. Once nothing
 * blocks, a message delayed one second on handler opens login and finishes; onDestroy drops that
 * message if the splash closes first.
 */
package com.alvatec.lanzhouandroid.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.login.MobileLoginActivity;
import com.alvatec.lanzhouandroid.widget.MyClickText;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class SplashActivity extends SupportActivity {
  private TextView tongYI, privacyText;
  private View viewBg;
  private RelativeLayout privacyLy;
  /**
   * Request code that ties onRequestPermissionsResult to the requestPermissions call in
   * checkPermission.
   */
  static final int REQUEST_CODE_PERMISSIONS = 1;
  /** Set once the system answers a request with a denial it will not ask about again. */
  private boolean permissionRefused;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_layout);
    setStatusBar();
    privacyLy = findViewById(R.id.privacy_ly);
    viewBg = findViewById(R.id.view_bg);
    tongYI = findViewById(R.id.tong_yi);
    privacyText = findViewById(R.id.privacy_text);

    String str = "感谢您使用草伴侣。为保护您的个人信息安全，草伴侣制订了《用户协议和隐私政策》，请务必仔细阅读以了解详细内容。如您同意，请点击“同意并继续”开始使用草伴侣。";
    SpannableString spanableInfo = new SpannableString(str);
    // The span covers fixed character offsets 27 to 38 of str, so changing the wording means
    // moving these offsets too. Taps on that range go to MyClickText.
    spanableInfo.setSpan(new MyClickText(this), 27, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod is needed for the clickable span to receive taps; the transparent
    // highlight hides the press color.
    privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    privacyText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    privacyText.setText(spanableInfo);

    tongYI.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Consent is stored first, so every later onResume skips the notice and goes straight to
        // checkPermission.
        DataCenter.getInstance().setPermissionPrivacy(true);
        privacyLy.setVisibility(View.GONE);
        viewBg.setVisibility(View.GONE);
        checkPermission();
      }
    });
    findViewById(R.id.tui_chu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

  }

  private void setStatusBar() {
    // Unlike the search screen, false here lets the splash content draw under the translucent
    // status bar.
    StatusBarUtil.setRootViewFitsSystemWindows(this, false);
    StatusBarUtil.setTranslucentStatus(this);
    if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
      StatusBarUtil.setStatusBarColor(this, 0xf2efe2);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only storage and phone-state denials prompt again. A denied camera or location permission
    // alone does not. Asking again goes through checkPermission, which requests everything still
    // missing, or moves on to login once a permission is refused for good.
    if (requestCode == REQUEST_CODE_PERMISSIONS) {
      boolean allwayGranted = true;
      for (int i = 0; i < grantResults.length; i++) {
        // After a denial, shouldShowRequestPermissionRationale returns false when the system will
        // no longer show the dialog. That sets permissionRefused, so the next checkPermission
        // moves on to login.
        if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
          permissionRefused = true;
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
          ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
          allwayGranted = false;
        }
        if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
          ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
          allwayGranted = false;
        }
      }
      if (!allwayGranted) {
        // Example: storage is denied but can still be asked. allwayGranted is false and
        // permissionRefused stays false, so checkPermission requests storage again.
        checkPermission();
      }

    }
  }

  private void checkPermission() {
    // Below API 23 permissions are granted at install, so login follows directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      List<String> permissonList = new ArrayList<>(4);
      if (!hasPermission(Manifest.permission.CAMERA)) {
        permissonList.add(Manifest.permission.CAMERA);
      }
      if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        permissonList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
        permissonList.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }
      // A missing location permission alone does not block continuing to login, nor does a
      // permission the system no longer asks for (asking again would loop without end).
      if (permissionRefused || permissonList.isEmpty() || permissonList.size() == 1 && permissonList.get(0).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
        // Removing any pending message first keeps at most one login message queued, so repeated
        // calls to checkPermission open login once.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
      } else {
        // All missing permissions are asked in one dialog; the answers arrive in
        // onRequestPermissionsResult with REQUEST_CODE_PERMISSIONS.
        ActivityCompat.requestPermissions(this, permissonList.toArray(new String[permissonList.size()]), REQUEST_CODE_PERMISSIONS);
      }
    } else {
      handler.removeMessages(1);
      handler.sendEmptyMessageDelayed(1, 1000);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private boolean hasPermission(String permission) {
    // Activity.checkSelfPermission exists only from API 23, which is why the annotation is there;
    // it is only reached inside the SDK check in checkPermission.
    return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Any message opens login, and what = 1 is the only one sent. Returning false lets Handler run
   * its own handleMessage as well, which does nothing on a plain Handler.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message message) {
      startActivity(new Intent(SplashActivity.this, MobileLoginActivity.class));
      finish();
      return false;
    }
  });

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume rather than only on create, so returning after consent continues
    // with the permission flow.
    if (DataCenter.getInstance().isPermissionPrivacy()) {
      privacyLy.setVisibility(View.GONE);
      viewBg.setVisibility(View.GONE);
      checkPermission();
    } else {
      privacyLy.setVisibility(View.VISIBLE);
      viewBg.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onDestroy() {
    // Removes the pending delayed message, so login is not started after this activity is
    // destroyed.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

}

/*
 * Runs phone-number login with an SMS code. For accounts without a real name, it follows up with a
 * form for name and email. Tapping the code button validates the number, requests a code and
 * starts a 60-second countdown. The login button sends number and code, stores the returned token,
 * then loads the profile. A profile with a real name is saved to DataCenter and leads to
 * MainActivity. One without a real name hides the login fields and turns the same button into a
 * save button that sends the profile update. The text of loginOk is the mode flag numberLogin
 * reads.
 */
package com.alvatec.lanzhouandroid.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.MainActivity;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.AccountCenter;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.user.UserProtocolActivity;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.IOException;
import java.util.UUID;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportActivity;

import zenvavik.bean.LoginToken;
import zenvavik.bean.Mobile;
import zenvavik.bean.NumberLogin;
import zenvavik.bean.UserInformation;
import zenvavik.bean.UserInformation2;
import zenvavik.bean.post.LoginUser;
import zenvavik.service.Services;

public class MobileLoginActivity extends SupportActivity {


    @BindView(R.id.login_principal)
    EditText loginPrincipal;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_verify_code)
    TextView loginVerifyCode;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.discern_bottom2_name)
    EditText discernBottom2Name;
    @BindView(R.id.discern_bottom2_email)
    EditText discernBottom2Email;
    @BindView(R.id.regisyered_layout)
    LinearLayout regisyeredLayout;
    @BindView(R.id.login_ok)
    TextView loginOk;
    /**
     * Set only when the loaded profile has no real name; the registration branch of numberLogin
     * adds name and email to it, and updateUser sends it.
     */
    private UserInformation2 mUserInformation;
    private boolean isStopGetVcode = false;//是否停止获取验证码
    /**
     * The countdown tick currently posted, removed before a new one is posted.
     */
    private Runnable vcodeTick;
    private final int VCODE_DIVIDE_TIME = 60;//发送验证码间隔时间
    /**
     * Static, so it reflects whichever instance last resumed or paused; onResume sets it and
     * onPause clears it.
     */
    public static boolean isResume = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobilelogin_main_layout);
        ButterKnife.bind(this);
        initStatusBar();
        // 双重判断用户是否登录
        String mSccessToken = DataCenter.getInstance().getSccessToken();
        String mUserName = DataCenter.getInstance().getMyUserName();
        // A stored token and a stored user name together count as logged in; equals is called on
        // both values, so the getters must return non-null strings.
        if (!mSccessToken.equals("") && !mUserName.equals("") ){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        initLister();
    }

    private void initLister() {
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO key submits only while loginOk is enabled, so it cannot start a second
                // request while one is pending; returning false leaves the keyboard's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_GO && loginOk.isEnabled()) {
                    numberLogin();
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume=false;
    }

    /**
     * 设置沉浸式状态栏
     */
    private void initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // 透清状态栏
        StatusBarUtil.setTranslucentStatus(this);
    }

    private void initLogin() {
        LoginUser bean = new LoginUser("admin", "admin");
        Services.userService.getLogin(bean).enqueue(new ListenerCallback<Response<LoginToken>>() {
            @Override
            public void onResponse(Response<LoginToken> type) {
                LoginToken data = type.getPayload();
                AccountCenter.getInstance().saveUserIdentityInfo(type.getPayload());
                DataCenter.getInstance().setSccessToken(data.getAccessToken());
                setMyUserData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                loginOk.setText("登录");
                loginOk.setEnabled(true);
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    /**
     * 手机登录获取验证码
     */
    private void mobileLogin() {
        String mobile = loginPrincipal.getText().toString();
        // The button is locked and the countdown starts before the code request answers; an error
        // resets it through hideGETVCodeButton(0).
        if (checkMobile(mobile, true)) {
            //获取验证码
            getVerifyCodeRequest(mobile);
            loginVerifyCode.setClickable(false);
            loginVerifyCode.setTextColor(Color.parseColor("#9B9B9B"));
            hideGETVCodeButton(VCODE_DIVIDE_TIME);
            // Focus moves to the code field so the user can type the SMS code next.
            loginPassword.requestFocus();

        }

    }

    private void getVerifyCodeRequest(String mobile) {
        Services.userService.getVerificationCode(new Mobile(mobile)).enqueue(new ListenerCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> type) {
                ToastUtils.showLongToast("验证码已发送至你的手机请注意查收");
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
                // Ending the countdown sets isStopGetVcode, so the tick already posted returns
                // without counting further.
                hideGETVCodeButton(0);
            }
        });
    }

    /**
     * 倒计时获取验证码
     *
     * @param time
     */
    private void hideGETVCodeButton(final int time) {
        // Ticks are posted with a delay and can fire after the activity is destroyed, so they stop
        // here.
        if (isDestroyed()) {
            return;
        }
        // Zero is both the natural end of the countdown and the reset used after a failed code
        // request.
        if (time == 0) {
            isStopGetVcode = true;
            loginVerifyCode.setPressed(false);
            loginVerifyCode.setText("获取验证码");
            loginVerifyCode.setClickable(true);
            loginVerifyCode.setTextColor(getResources().getColor(R.color.main_back_color));
        } else {
            if (null == loginVerifyCode) return;
            isStopGetVcode = false;
            loginVerifyCode.setPressed(true);
            loginVerifyCode.setText(time + "秒后再试");
            // A new call with time above zero cancels the pending tick before posting its own, so
            // two overlapping countdowns do not both decrement the text.
            if (vcodeTick != null) {
                loginVerifyCode.removeCallbacks(vcodeTick);
            }
            vcodeTick = new Runnable() {
                @Override
                public void run() {
                    if (isStopGetVcode)
                        return;
                    // Each tick calls back with one second less: starting from 60, the text reads
                    // 60, 59, down to 1 at one-second steps, and the call with 0 restores the
                    // button about 60 seconds later.
                    hideGETVCodeButton(time - 1);
                }
            };
            loginVerifyCode.postDelayed(vcodeTick, 1000);
        }
    }

    /**
     * 验证手机号码是否规范
     *
     * @param mobile
     * @param tipMsg
     * @return
     */
    private boolean checkMobile(String mobile, boolean tipMsg) {
        boolean is_legal = false;
        if (TextUtils.isEmpty(mobile)) {
            if (tipMsg) {
                ToastUtils.showShortToast("请核对手机号");
            }
        } else {
            // Accepts exactly 11 digits starting with 1: "12345678901" matches, while a 10-digit
            // string or one containing letters fails.
            is_legal = Pattern.compile("^1[0-9]{10}$").matcher(mobile).matches();
            if (!is_legal && tipMsg) {
                ToastUtils.showShortToast("请核对手机号");
            }
        }
        return is_legal;
    }

    private void setMyUserData() {
        Services.userService.getMyInformation().enqueue(new ListenerCallback<Response<UserInformation>>() {
            @Override
            public void onResponse(Response<UserInformation> type) {
                UserInformation mUserInformation = type.getPayload();
                // The real name decides the path: if present, the account is complete and goes
                // straight to MainActivity; if absent, the user must fill in the registration form
                // first.
                if (mUserInformation.getRealName() != null) {
                    DataCenter.getInstance().setMyUserId(mUserInformation.getId());
                    DataCenter.getInstance().setUserDescription(mUserInformation.getDescription());
                    DataCenter.getInstance().setUserStatus(mUserInformation.getStatus());
                    DataCenter.getInstance().setRoleId(mUserInformation.getRoleId());
                    DataCenter.getInstance().setMyUserName(mUserInformation.getRealName());
                    String photoUrl = mUserInformation.getPhoto();
                    if (photoUrl != null) {
                        // The portrait is fetched on its own thread; the activity switch below
                        // does not wait for it.
                        initBitmap(photoUrl);
                    }
                    startActivity(new Intent(MobileLoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    // The profile is kept as UserInformation2 so updateUser can send it with the
                    // name and email added.
                    MobileLoginActivity.this.mUserInformation = new UserInformation2();
                    MobileLoginActivity.this.mUserInformation.setUserInformation(mUserInformation);
                    loginLayout.setVisibility(View.GONE);
                    // Changing the text away from "登录" switches numberLogin into its registration
                    // branch.
                    loginOk.setText("保存进入");
                    loginOk.setEnabled(true);
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                loginOk.setText("登录");
                loginOk.setEnabled(true);
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    private void initBitmap(String mPhotoUrl) {
        // The download and file write run off the main thread; the result is handed back only
        // through DataCenter's portrait path.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // If saving fails, the stored portrait path is left as it was.
                Bitmap mBitmap = FileUtils.returnBitmap(mPhotoUrl);
                // A random UUID gives each saved portrait a new file name of the form
                // "<uuid>_wiki.jpg" in the user source directory.
                String gameUuid = UUID.randomUUID().toString();
                String path = "";
                try {
                    path = FileUtils.saveFile(mBitmap, FileUtils.getUserSrcDir(), gameUuid + "_wiki" + ".jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                DataCenter.getInstance().setPortraitPath(path);
            }
        }.start();
    }

    private void updateUser() {
        // Uses the id of the profile loaded in setMyUserData, so this must follow that call's
        // no-name branch.
        Services.userService.updateUser(mUserInformation.getId(), mUserInformation).enqueue(new ListenerCallback<Response<UserInformation2>>() {
            @Override
            public void onResponse(Response<UserInformation2> form_data) {
                // Storing the real name, together with the token saved at login, makes the
                // logged-in check in onCreate pass on the next launch.
                DataCenter.getInstance().setMyUserName(mUserInformation.getRealName());
                startActivity(new Intent(MobileLoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // Failure restores the save text, keeping the form in registration mode for
                // another try.
                loginOk.setText("保存进入");
                loginOk.setEnabled(true);
                Log.i("loginerror",error.getMessage());
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    private void numberLogin() {
        // The button text is the mode flag: "登录" means login, and any other text reaches the
        // registration branch.
        if (loginOk.getText().equals("登录")) {
            String mobile = loginPrincipal.getText().toString();
            String code = loginPassword.getText().toString();
            if (checkMobile(mobile, true)) {
                // An empty code is ignored without a message, while a bad number gets a toast from
                // checkMobile.
                if (!code.equals("")) {
                    NumberLogin bean = new NumberLogin();
                    bean.setMobile(mobile);
                    bean.setCode(code);
                    loginOk.setText("登录中...");
                    // Disabling the button and changing its text block a second submit; the login
                    // error callbacks restore "登录" and re-enable it.
                    loginOk.setEnabled(false);
                    getLogin(bean);
                }
            }
        } else {
            String name = discernBottom2Name.getText().toString().trim();
            String email = discernBottom2Email.getText().toString().trim();
            // Both fields are trimmed first, so whitespace-only input counts as empty.
            if (name.equals("") || email.equals("")) {
                ToastUtils.showShortToast("请填写完整信息");
            } else {
                mUserInformation.setRealName(name);
                mUserInformation.setEmail(email);
                mUserInformation.setSex(1);
                loginOk.setText("保存中...");
                // Locked until updateUser answers; its error path re-enables the button with the
                // save text.
                loginOk.setEnabled(false);
                updateUser();
            }
        }
    }

    private void getLogin(NumberLogin bean) {
        // The token is saved to AccountCenter and DataCenter before the profile is requested.
        Services.userService.mobileLogin(bean).enqueue(new ListenerCallback<Response<LoginToken>>() {
            @Override
            public void onResponse(Response<LoginToken> type) {
                LoginToken data = type.getPayload();
                AccountCenter.getInstance().saveUserIdentityInfo(type.getPayload());
                DataCenter.getInstance().setSccessToken(data.getAccessToken());
                setMyUserData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                loginOk.setText("登录");
                loginOk.setEnabled(true);
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }


    @OnClick({R.id.login_closs, R.id.login_ok, R.id.login_verify_code, R.id.login_agreement})
    public void onViewClicked(View view) {
        // The login button dispatches through numberLogin, which picks login or registration from
        // its text; the code button goes through mobileLogin.
        switch (view.getId()) {
            case R.id.login_closs:
                this.finish();
                break;
            case R.id.login_ok:
                numberLogin();
                break;
            case R.id.login_verify_code:
                mobileLogin();
                break;
            case R.id.login_agreement:
                UserProtocolActivity.launcher(this);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the user service terms by reading a raw text resource line by line into a TextView when
 * the screen is created. It extends AppCompatActivity directly and sets up the status bar itself.
 * Its only action is the close image, which finishes the activity.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.util.Scanner;

/**
 * 用户服务条款
 *
 */
public class UserProtocolActivity extends AppCompatActivity {

    /**
     * 用于显示的文本
     */
    private TextView mUserPrtotocolTv;
    @BindView(R.id.user_closs)
    ImageView userCloss;
    @BindView(R.id.user_prtotocol_tv)
    TextView userPrtotocolTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        ButterKnife.bind(this);
        setStatusBar();
        // This looks up the same view that binding already put in userPrtotocolTv and stores it in
        // a second field; both refer to the text view on screen.
        mUserPrtotocolTv = (TextView) findViewById(R.id.user_prtotocol_tv);
        mUserPrtotocolTv.setText(getRawFileFromResource(R.raw.user_protocol));
    }

    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    //逐行读取raw资源文件的内容
    private String getRawFileFromResource(int rawId) {
        StringBuilder s = new StringBuilder();
        @SuppressWarnings("resource")
        Scanner scan = new Scanner(this.getResources().openRawResource(rawId));
        // Every line, the last included, gets a newline appended, so a three-line file yields text
        // ending in a newline; an empty resource gives an empty string.
        while (scan.hasNextLine()) {
            s.append(scan.nextLine() + "\n");
        }
        // Closing the Scanner also closes the raw resource stream it wraps.
        scan.close();
        return s.toString();
    }

    /**
     * 启动当前界面
     *
     * @param context 上下文
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, UserProtocolActivity.class));
    }

    @OnClick(R.id.user_closs)
    public void onViewClicked() {
        finish();
    }
}

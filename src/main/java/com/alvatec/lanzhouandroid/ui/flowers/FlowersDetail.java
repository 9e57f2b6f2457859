/*
 * Shows a web page whose URL comes from the launching intent. launcher stores the URL as an extra,
 * and onCreate binds the views, styles the status bar and loads that URL into a StateWebView that
 * reports to this activity as its page listener. When the page reports it has finished, the
 * loading-state view is hidden, and a close button ends the activity.
 */
package com.alvatec.lanzhouandroid.ui.flowers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.widget.StateWebView;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import common.ui.widget.LoadStateView;

public class FlowersDetail extends BaseActivity implements StateWebView.PageListener {

    private static final String DETAIL_URL ="detail_url";

    @BindView(R.id.webView)
    StateWebView webView;
    @BindView(R.id.baike_loadStateView)
    LoadStateView loadStateView;

    public static void launcher(Context context, String detailUrl){
        Intent intent = new Intent(context, FlowersDetail.class);
        intent.putExtra(DETAIL_URL,detailUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flowers_detail_layout);

        ButterKnife.bind(this);
        setStatusBar();

        // Null if the activity was started without the extra, since getStringExtra has no default
        // here.
        String detailUrl = getIntent().getStringExtra(DETAIL_URL);
        webView.setPageListener(this);
        webView.loadUrl(detailUrl);
    }



    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白==灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @OnClick(R.id.plant_details_closs)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageFinished() {
        // The null check skips the hide when loadStateView is not bound, for example after the
        // bindings are cleared.
        if (loadStateView!=null){
            loadStateView.setVisibility(View.GONE);
        }
    }
}

/*
 * A WebView that loads a bundled ECharts page when constructed and then draws charts by handing an
 * option object to that page's loadEcharts function.
 */
package com.alvatec.lanzhouandroid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在网页中画图表：加载 assets/echarts.html，再把图表配置（JSON）交给页面的 loadEcharts。
 */
public class EchartView extends WebView {

    public EchartView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public EchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        loadUrl("file:///android_asset/echarts.html");
    }

    /**
     * 页面加载完成后调用
     */
    public void refreshEchartsWithOption(String option) {
        if (option == null) {
            return;
        }
        // The option string is spliced into the script text unquoted, so it must already be a JSON
        // object literal such as EchartOptionUtil produces; the script's return value is
        // discarded.
        evaluateJavascript("loadEcharts(" + option + ")", null);
    }
}

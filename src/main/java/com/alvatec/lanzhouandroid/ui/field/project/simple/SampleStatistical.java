/*
 * Fragment with two EchartView web views. When each one finishes loading its page, its
 * WebViewClient calls refreshLineChart. That method sends both views the same chart options, built
 * by EchartOptionUtil.getBingTuChartOptions2 from a fixed list of five labelled values. The
 * network callbacks from BaseFragment do nothing.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.EchartOptionUtil;
import com.alvatec.lanzhouandroid.EchartView;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.Echarts;
import com.alvatec.lanzhouandroid.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SampleStatistical extends BaseFragment {
    @BindView(R.id.sample_statistical_charts1)
    EchartView sampleStatisticalCharts1;
    @BindView(R.id.sample_statistical_charts2)
    EchartView sampleStatisticalCharts2;

    /**
     * Takes no arguments; every instance shows the same data.
     */
    public static SampleStatistical newInstance() {
        SampleStatistical sampleStatistical = new SampleStatistical();
        return sampleStatistical;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sample_statistical_fragment,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The options are sent from onPageFinished, once the view's page has loaded, not straight
        // after binding.
        sampleStatisticalCharts1.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLineChart((EchartView) view);
            }
        });

        sampleStatisticalCharts2.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLineChart((EchartView) view);
            }
        });
    }


    /**
     * The values are fixed at 235, 274, 310, 335 and 400, and no stored data is read.
     */
    private void refreshLineChart(EchartView echartView) {
        List<Echarts> echartsList = new ArrayList<>();
        echartsList.add(new Echarts("视频广告",235));
        echartsList.add(new Echarts("联盟广告",274));
        echartsList.add(new Echarts("邮件营销",310));
        echartsList.add(new Echarts("直接访问",335));
        echartsList.add(new Echarts("搜索引擎",400));
        echartView.refreshEchartsWithOption(EchartOptionUtil.getBingTuChartOptions2(echartsList));
    }

    /**
     * Nothing is done when the network becomes available.
     */
    @Override
    public void Network() {

    }

    /**
     * Nothing is done when the network is lost.
     */
    @Override
    public void noNetwork() {

    }
}

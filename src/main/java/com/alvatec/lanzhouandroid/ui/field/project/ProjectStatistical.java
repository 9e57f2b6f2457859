/*
 * Statistics tab of the project screen. Each time its view is created, it starts a spinning
 * loader, prepares three line charts and a list, and sends two asynchronous requests for the
 * project id. The statistics response holds a JSON string of per-plant frequencies; Gson parses it
 * into the list's backing data. Tapping a row opens the plant detail screen by plant name. The
 * chart response supplies one point per sample, indexed by position, and the same points feed the
 * height, fresh-weight and coverage charts, labelled with sample names. Only the statistics
 * request hides the loader, on success or error.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.Frequency;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail2;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.widget.MyListView;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;
import compat.json.TypeToken;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.Statistics;
import zenvavik.bean.StatisticsCharts;
import zenvavik.service.Services;

/**
 * 项目详情界面的统计界面
 */
public class ProjectStatistical extends BaseFragment {

    @BindView(R.id.project_statistical_list)
    MyListView projectStatisticalList;

    @BindView(R.id.statistical_load)
    ImageView statisticalLoad;

    @BindView(R.id.statistical_load_layout)
    LinearLayout statisticalLoadLayout;

    @BindView(R.id.project_statistical_scroll)
    ScrollView projectStatisticalScroll;

   @BindView(R.id.project_statistical_heigh_chart)
    LineChart projectStatisticalHeighChart;

   @BindView(R.id.project_statistical_freshWeight_chart)
    LineChart projectStatisticalFreshWeightChart;

   @BindView(R.id.project_statistical_coverage_chart)
    LineChart projectStatisticalCoverageChart;

    //项目id
    private int projectId;


    /**
     * Same list instance the adapter holds. It is cleared and refilled in place, then the adapter
     * is notified.
     */
    private List<Frequency> mList;
    private StatisticalAdapter mAdapter;

    /**
     * The project id is also kept in the fragment arguments, so a fragment the system recreates
     * (through the empty constructor) reads it back in onCreate.
     */
    public static ProjectStatistical newInstance(int projectId) {
        return new ProjectStatistical(projectId);
    }
    public ProjectStatistical() {
    }
    /**
     * Keeps the id both in the field and in arguments; onCreate reloads the field from the
     * arguments.
     */
    public ProjectStatistical(int projectId){
        this.projectId = projectId;
        Bundle args = new Bundle();
        args.putInt("projectId", projectId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id from arguments set by the one-argument constructor or restored by the
        // system.
        projectId = getArguments().getInt("projectId");
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.project_statistical_fragment,container,false);
       ButterKnife.bind(this,view);
        // Loading starts here, so each new view sends both requests again.
        init();
       return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The row listener is attached after the view exists and reads mList at click time.
        initLister();
    }

    private void initLister(){
        projectStatisticalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mList directly, the list the adapter displays.
                Frequency frequency = mList.get(position);
                PlantDetail2.launcher(getContext(),frequency.getPlantName());
            }
        });
    }

    /**
     * 设置动画
     */
    private void initLoad(){
        // A linear interpolator keeps the loader's rotation at constant speed.
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        statisticalLoad.startAnimation(animation);
    }

    private void initCharts(LineChart lineChart){
        // Shown until setChart supplies data. It is also what remains if the chart request fails.
        lineChart.setNoDataText("您暂无数据");
        lineChart.invalidate();
        // Touch is off, so the charts can't be zoomed or dragged inside the scroll view.
        lineChart.setTouchEnabled(false);
    }

    private void init() {
        initLoad();
        initCharts(projectStatisticalHeighChart);
        initCharts(projectStatisticalFreshWeightChart);
        initCharts(projectStatisticalCoverageChart);

        mList = new ArrayList<>();
        mAdapter = new StatisticalAdapter(getContext(),mList);
        projectStatisticalList.setAdapter(mAdapter);


        getStatistics();
        getStatisticsChart();
    }

    private void getStatisticsChart(){
        // Errors are ignored here, so the charts keep their no-data text.
        Services.fieldService.getStatisticsCharts(projectId).enqueue(new ListenerCallback<Response<List<StatisticsCharts>>>() {
            @Override
            public void onResponse(Response<List<StatisticsCharts>> response) {
                List<StatisticsCharts> lists = response.getPayload();
                setHeighChrts(lists);
            }

            @Override
            public void onErrorResponse(InvocationError error) {

            }
        });
    }

    /**
     * 设置图表数据
     * @param statisticsCharts
     */
    private void setHeighChrts(List<StatisticsCharts> statisticsCharts){
        List<Entry> heigh = new ArrayList<>();
        List<Entry> fresg = new ArrayList<>();
        List<Entry> coverage = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        // The x value of each point is its index. Three samples give x values 0, 1 and 2, and
        // strings[i] labels point i on all three charts.
        for (int i = 0; i < statisticsCharts.size(); i++) {
            StatisticsCharts statisticsCharts1 = statisticsCharts.get(i);
            heigh.add(new Entry(i,(float) statisticsCharts1.getHeight()));
            fresg.add(new Entry(i,(float) statisticsCharts1.getFreshWeight()));
            coverage.add(new Entry(i,(float) statisticsCharts1.getCoverage()));
            strings.add(statisticsCharts1.getSampleName());
        }
        setChart(heigh,strings,projectStatisticalHeighChart);
        setChart(fresg,strings,projectStatisticalFreshWeightChart);
        setChart(coverage,strings,projectStatisticalCoverageChart);
    }

    /**
     * who is the label list shared by the three charts. Each entry's x value is an index into it.
     */
    private void setChart(List<Entry> LineEntries, final List<String> who, LineChart lineChart){

        LineDataSet lineDataSet1 = new LineDataSet(LineEntries,"横轴标签");
        // 折线颜色
        lineDataSet1.setColor(Color.parseColor("#558c49"));
        lineDataSet1.setDrawCircles(false);
        LineData lineData = new LineData(lineDataSet1);
        lineChart.setData(lineData);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // Removes the default description text from the chart corner.
        lineChart.setDescription(null);
        lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);// 有两种，一种左坐标，一种右坐标
        lineDataSet1.setValueTextSize(10f);
        // 平滑曲线
        lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // x轴设置显示位置
        XAxis xAxis = lineChart.getXAxis();
        // x轴在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 隐藏x轴网格线
        xAxis.setDrawGridLines(false);

        // 横轴自定义标签
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is cut to an int and used as an index into who.
                return who.get((int) value);
            }
        });
        // 旋转角度
        xAxis.setLabelRotationAngle(-20);
        // 标签最小间隔
        xAxis.setGranularity(1f);

        // Pads the x range by 0.1 on each side so the end points don't sit on the chart border.
        // With x from 0 to 2, the axis spans -0.1 to 2.1.
        xAxis.setAxisMinimum(lineData.getXMin() - 0.1f);
        xAxis.setAxisMaximum(lineData.getXMax() + 0.1f);
        // 底部距离

        lineChart.setExtraBottomOffset(32f);
        // 自定义背景色
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        // Only the left axis is shown, matching the data set's LEFT dependency.
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        // 隐藏数据点和值
        lineDataSet1.setDrawValues(false);
        // 是否设置网格显示
        lineChart.setDrawGridBackground(false);
        // 网格背景色
        lineChart.setGridBackgroundColor(Color.WHITE);
    }

    /**
     * 获取统计界面数据数据
     */
    private void getStatistics(){
        // The loader is hidden and the content shown in both branches below.
        Services.fieldService.getStatistics(projectId).enqueue(new ListenerCallback<Response<Statistics>>() {
            @Override
            public void onResponse(Response<Statistics> response) {
                // The loader is hidden and the content shown here, or on error with the error's
                // message.
                statisticalLoad.clearAnimation();
                statisticalLoadLayout.setVisibility(View.GONE);
                projectStatisticalScroll.setVisibility(View.VISIBLE);
                // Cleared first so a repeated response replaces rows instead of appending
                // duplicates.
                mList.clear();
                Statistics statistics = response.getPayload();
                Gson gson = new Gson();
                // The frequency field is JSON text. The TypeToken keeps the List<Frequency>
                // element type for Gson.
                List<Frequency> frequencies = gson.fromJson(statistics.getFrequency(),
                        new TypeToken<List<Frequency>>() {}.getType());
                mList.addAll(frequencies);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                statisticalLoad.clearAnimation();
                statisticalLoadLayout.setVisibility(View.GONE);
                projectStatisticalScroll.setVisibility(View.VISIBLE);
                // The error is shown as a toast; the list stays empty.
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }
}

/*
 * Shows the detail screen for one project. The project row is loaded from the local LitePal
 * database using the id in the launching Intent. On each resume, its name, description, status and
 * date range are written into the bound views. Two child fragments, information and statistics,
 * share one container and are swapped by hiding and showing them, with currentFragment tracking
 * which one is visible. Tabs in the top bar pick the fragment and restyle the bar. The add-sample
 * dialog's callback refreshes the information fragment. onCreate must bind views and load the
 * project before initFragment, which reads the project's project_id for the statistics fragment.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class ProjectMain extends BaseActivity {

    @BindView(R.id.field_project_layout)
    LinearLayout fieldProjectLayout;//顶部导航布局

    @BindView(R.id.project_main_name)
    TextView projectMainName;//项目名称

    @BindView(R.id.project_main_date)
    TextView projectMainDate;//日期

    @BindView(R.id.project_main_description)
    TextView projectMainDescription;//项目描述

    @BindView(R.id.project_main_progress_bar)
    ProgressBar projectMainProgressBar;//项目进度

    @BindView(R.id.project_main_progress)
    TextView projectMainProgress;//项目进度百分比

    //初始化fragment
    private Projectinformation projectinformation;
    private ProjectStatistical projectStatistical;
    /**
     * Local database id taken from the Intent. It is used for the LitePal lookup, the information
     * fragment and the add-sample dialog.
     */
    private int projectId;
    /**
     * Loaded once in onCreate. initData, the QR dialog and initFragment all read this same object,
     * so changes saved elsewhere are not picked up on resume.
     */
    private Project project;
    //当前fragment
    private Fragment currentFragment = new Fragment();
    /**
     * Intent extra key shared by launcher, which writes it, and onCreate, which reads it.
     */
    private static final String PROJECT_ID = "project_id";

    @BindView(R.id.field_project_finsh)
    ImageView fieldProjectFinsh;//退出按钮

    @BindView(R.id.field_project_qr_code)
    ImageView fieldProjectQrCode;//二维码

    @BindView(R.id.project_state)
    TextView projectState;//项目状态

    @BindView(R.id.project_add_sample)
    LinearLayout projectAddSample;//添加样品


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_project_layout);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Falls back to id 1 when the extra is missing.
        projectId = intent.getIntExtra(PROJECT_ID, 1);
        project = LitePal.find(Project.class, projectId);
        // The QR-code button is made visible only for role ids 1 and 2. Other roles keep the
        // visibility set in the layout.
        if (DataCenter.getInstance().getRoleId() == 1 || DataCenter.getInstance().getRoleId() == 2){
            fieldProjectQrCode.setVisibility(View.VISIBLE);
        }

        // initFragment needs projectId and project set above. initLister needs the views bound by
        // ButterKnife.
        initFragment();
        initLister();
    }

    /**
     * An add-sample dialog the system restores has lost its callback, so it is set again here:
     * after a sample is added, the information fragment is refreshed.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AddSampleDialog) {
            ((AddSampleDialog) fragment).setAddSampleInterface(() -> projectinformation.refreshData());
        }
    }

    private void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change or process restore, the fragment manager already holds the
        // fragments under their class-name tags. These are the same tags switchFragment uses when
        // adding. Reusing them avoids adding a second copy to the container.
        Fragment restoredInformation = fragmentManager.findFragmentByTag(Projectinformation.class.getName());
        Fragment restoredStatistical = fragmentManager.findFragmentByTag(ProjectStatistical.class.getName());
        projectinformation = restoredInformation != null ? (Projectinformation) restoredInformation : Projectinformation.newInstance(projectId);
        projectStatistical = restoredStatistical != null ? (ProjectStatistical) restoredStatistical : ProjectStatistical.newInstance(project.getProject_id());
        // A restored statistics fragment is made current so switchFragment hides it, and the
        // screen reopens on the information fragment.
        if (restoredStatistical != null) {
            currentFragment = projectStatistical;
        }
        FragmentTransaction transaction = switchFragment(projectinformation);
        //默认加载ProjectInformation
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation. It rewrites the labels from the Project
        // object loaded in onCreate.
        initData();
    }

    private void initData(){
        int state = project.getStatus();

        // Only statuses 1, 2 and 4 are mapped. Any other value leaves the label text and colour as
        // they were.
        switch (state){
            case 1:
                projectState.setText("未开始");
                projectState.setTextColor(Color.parseColor("#CCCCCC"));
                break;

            case 2:
                projectState.setText("进行中");
                projectState.setTextColor(Color.parseColor("#04F896"));
                break;

            case 4:
                projectState.setText("已结束");
                projectState.setTextColor(Color.parseColor("#FF5722"));
                // Ended projects hide the add-sample entry. Other statuses never re-show it here.
                projectAddSample.setVisibility(View.GONE);
                break;

        }





        projectMainName.setText(project.getName());
        projectMainDescription.setText(project.getDescription());
        // With no begin date the method returns early, and the date label keeps its layout text.
        if (project.getBegin_date() == null)return;
        calculateDate(project.getBegin_date(),project.getEnd_date());
    }

    /**
     *
     * @param data_start
     * @param end_data
     *
     * 处理项目开始和结束时间
     */
    private void calculateDate(String data_start,String end_data){
        // Output format: the dash-separated database dates are shown with dots.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Input format. Only the first ten characters are parsed, so any time part after the date
        // is dropped. Strings shorter than ten characters throw from substring.
        SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("yyyy-MM-dd");



        Date date = new Date(System.currentTimeMillis());
        String data1 = "";
        String data2 = "";
        //判断data_start是否为""
        if (data_start.equals("")){
            // An empty start date shows today's date instead.
            data1 = simpleDateFormat.format(date);
        }else {
            try {
                // If parsing fails, the exception is printed and data1 stays empty, so the label
                // shows only "-" followed by the end date.
                data1 = simpleDateFormat.format(simpleDateFormatFrom.parse(data_start.substring(0,10)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //判断项目结束时间是否为空，如果为空，设为当前时间
        if (end_data == null || end_data.equals("")){
            data2 = simpleDateFormat.format(date);
        }else{
            try {
                data2 = simpleDateFormat.format(simpleDateFormatFrom.parse(end_data.substring(0,10)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Result has the form yyyy.MM.dd-yyyy.MM.dd.
        projectMainDate.setText(data1 + "-"+data2);
    }

    /**
     * fragment切换监听事件
     */
    private void initLister(){
        // Each child of the top bar is one tab. Index 0 switches to the information fragment, and
        // any other index switches to statistics.
        for (int i = 0; i < fieldProjectLayout.getChildCount(); i++) {
            // Copied to a final local so the anonymous listener can capture the loop index.
            final int finalI = i;
            LinearLayout fieldProjectLayoutChild = (LinearLayout) fieldProjectLayout.getChildAt(i);
            fieldProjectLayoutChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTopTbale(v);
                    if (finalI == 0){
                        FragmentTransaction transaction = switchFragment(projectinformation);
                        transaction.commit();
                    }else {
                        FragmentTransaction transaction = switchFragment(projectStatistical);
                        transaction.commit();
                    }
                }
            });
        }
    }

    /**
     * 把选中的地方显示，未选中的地方不显示
     * @param V
     */
    private void switchTopTbale(View V){
        // Each tab must be a LinearLayout with a TextView at child 0 and an indicator view at
        // child 1. The casts below fail otherwise.
        for (int i = 0; i < fieldProjectLayout.getChildCount(); i++) {
            LinearLayout fieldProjectLayoutChild = (LinearLayout) fieldProjectLayout.getChildAt(i);
            TextView textView = (TextView) fieldProjectLayoutChild.getChildAt(0);
            View view = fieldProjectLayoutChild.getChildAt(1);
            if (fieldProjectLayoutChild == V){
                textView.setTextColor(getResources().getColor(R.color.project_item_selected));
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.project_item_selected));
                textView.getPaint().setFakeBoldText(true);
                view.setVisibility(View.VISIBLE);
            }else{
                textView.setTextColor(getResources().getColor(R.color.project_not_item_selected));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.project_item_not_selected));
                textView.getPaint().setFakeBoldText(false);
                // INVISIBLE keeps the indicator's space, so tabs don't shift when selection
                // changes.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * fragment的切换
     * @param fragment
     * @return
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment not yet added is added with its class name as tag. initFragment relies on
        // that tag to find it after a restore.
        if (!fragment.isAdded()) {    // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment); // 隐藏当前的fragment，add下一个到Activity中
            }
            transaction.add(R.id.project_main_frag, fragment, fragment.getClass().getName());
        } else {
            // Already added, so only visibility changes and the fragment keeps its view and loaded
            // data.
            transaction.hide(currentFragment).show(fragment); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = fragment;
        // Returned uncommitted; each caller commits it.
        return transaction;
    }

    @OnClick({R.id.field_project_finsh, R.id.project_add_sample,R.id.field_project_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.field_project_finsh:
                finish();
                break;
            case R.id.field_project_qr_code:
                // The QR dialog receives the whole Project object rather than its id.
                ProjectCodeDialog.newInstance(project).show(getSupportFragmentManager(),"");
                break;
            case R.id.project_add_sample:
                AddSampleDialog addSampleDialog = AddSampleDialog.newInstance(projectId);
                // The callback is set on this new dialog. A dialog the system restores gets it
                // again in onAttachFragment.
                addSampleDialog.setAddSampleInterface(new AddSampleDialog.addSampleInterface() {
                    @Override
                    public void addSample() {
                        projectinformation.refreshData();
                    }
                });
                addSampleDialog.show(getSupportFragmentManager(),"");
                break;
        }
    }

    /**
     * 项目详情页活动启动器
     * @param context
     * @param projectId
     */
    public static void launcher(Context context,int projectId){
        // Starts this screen with the project id under the key onCreate reads.
        Intent intent = new Intent(context,ProjectMain.class);
        intent.putExtra(PROJECT_ID,projectId);
        context.startActivity(intent);
    }
}

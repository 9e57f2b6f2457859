/*
 * Top screen of the plant classification tree. It loads the root categories from
 * PlantTreeDataManager on a background thread and shows them in a RecyclerView. A tap stores a
 * two-entry title list and opens PlantTreeGangActivity. The type extra read in onCreate is
 * forwarded unchanged, with -1 used when it is absent. initView must run before initData, because
 * the background thread's result goes to mAdapter.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.BaseAdapter;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PlantTreeActivity extends AppCompatActivity {

    @BindView(R.id.rv_plant_tree)
    RecyclerView mRvPlantTree;

    private PlantTreeAdapter mAdapter;

    private List<PlantClassificationBean> mDatas;

    /**
     * Received from launcher's "type" extra; -1 if the Intent lacks it.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_tree);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", -1);
        setStatusBar();
        // initView creates mAdapter, which initData's callback uses, so this order is required.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        new Thread() {
            @Override
            public void run() {
                // Loading runs off the main thread, and the result returns through runOnUiThread
                // because the adapter must be updated on the UI thread. mDatas is replaced by the
                // loaded list, and the click listener reads the field at tap time, so taps index
                // the loaded list.
                mDatas = PlantTreeDataManager.getInstance().getPlanttreeDatas(PlantTreeActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.update(mDatas);
                    }
                });
            }
        }.start();
    }

    private void initView() {
        // Starts empty so the adapter and click handler have a list before loading finishes.
        mDatas = new ArrayList<>();
        mRvPlantTree.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PlantTreeAdapter(mDatas);
        mRvPlantTree.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.RecycleOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PlantClassificationBean classificationBean = mDatas.get(position);
                // The next level's titles are the fixed root label "物种百科" followed by the tapped
                // category.
                List<PlantClassificationBean> titles = new ArrayList<>();
                titles.add(new PlantClassificationBean("物种百科"));
                titles.add(classificationBean);
                PlantTreeDataManager.setGangTitleDatas(titles);
                PlantTreeGangActivity.launcher(PlantTreeActivity.this, PlantTreeGangActivity.class, type);
            }
        });
    }

    /**
     * Callers supply the type that is forwarded to each deeper screen.
     */
    public static void launcher(Context context, int type) {
        Intent intent = new Intent(context, PlantTreeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status-bar theme cannot be applied, the code falls back to setting the
        // ARGB status bar color 0x55000000.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @OnClick(R.id.planttree_closs)
    public void onViewClicked() {
        finish();
    }
}

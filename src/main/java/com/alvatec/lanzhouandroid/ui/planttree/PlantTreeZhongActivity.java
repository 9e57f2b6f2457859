/*
 * Shows a horizontal row of plant classification titles above a fragment that lists the plants for
 * one name passed in the intent. onCreate binds the views and styles the status bar. initView then
 * builds the fragment, the title list and its adapter, and only after that does initData fill the
 * titles, since initData uses both. Tapping a title at positions 0 to 4 opens the matching level
 * screen. The close button finishes the screen, and only a finishing destroy clears the shared
 * titles.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PlantTreeZhongActivity extends AppCompatActivity {

    /**
     * Extra key for the name handed to the fragment; launcher writes it and initView reads it, so
     * both must use this constant.
     */
    private static final String INTENT_SHU_ID = "intentShuID";

    private PlantTreeZhongFragment fragment;

    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;
    private PlantTreeTitleAdadpter mTitleAdapter;
    private List<PlantClassificationBean> mTitleDatas;
    /**
     * Type read from the intent, defaulting to 0, and forwarded to the fragment and to every title
     * screen except the first.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planttree_zhong);
        // Binding must come before initView, which configures mRvTitle right away.
        ButterKnife.bind(this);
        setStatusBar();
        initView();
        initData();
    }

    private void initData() {
        mTitleDatas.addAll(PlantTreeDataManager.getZhongTitleDatas());
        mTitleAdapter.update(mTitleDatas);
        // With two or more titles the list scrolls to the last one, the deepest level; for
        // example, five titles scroll to index 4, while a single title needs no scroll.
        if (mTitleDatas.size() > 1) {
            mRvTitle.scrollToPosition(mTitleDatas.size() - 1);
        }
    }

    private void initView() {
        // A missing extra gives null here; the fragment's argument lookup turns that into an empty
        // name.
        String shuId = getIntent().getStringExtra(INTENT_SHU_ID);
        type = getIntent().getIntExtra("type", 0);
        fragment = PlantTreeZhongFragment.newInstance(shuId, type);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        mTitleDatas = new ArrayList<>();
        mRvTitle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTitleAdapter = new PlantTreeTitleAdadpter(mTitleDatas, new PlantTreeBaseActivity.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // Position 0 opens PlantTreeActivity with a fixed 0 instead of type; positions
                // outside 0 to 4 do nothing.
                switch (position) {
                    case 0:
                        PlantTreeActivity.launcher(PlantTreeZhongActivity.this, 0);
                        break;
                    case 1:
                        PlantTreeGangActivity.launcher(PlantTreeZhongActivity.this, PlantTreeGangActivity.class, type);
                        break;
                    case 2:
                        PlantTreeMuActivity.launcher(PlantTreeZhongActivity.this, PlantTreeMuActivity.class, type);
                        break;
                    case 3:
                        PlantTreeKeActivity.launcher(PlantTreeZhongActivity.this, PlantTreeKeActivity.class, type);
                        break;
                    case 4:
                        PlantShuActivity.launcher(PlantTreeZhongActivity.this, PlantShuActivity.class, type);
                        break;
                }
            }
        });
        mRvTitle.setAdapter(mTitleAdapter);
    }

    public static void launcher(Context context, String shuId, int type) {
        Intent intent = new Intent(context, PlantTreeZhongActivity.class);
        intent.putExtra(INTENT_SHU_ID, shuId);
        // The literal key "type" must match the one initView reads back.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @OnClick(R.id.planttree_closs)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Title state is held in PlantTreeDataManager rather than in this activity, so it is
        // cleared when this screen finishes, not when a rotation recreates it.
        if (isFinishing()) {
            PlantTreeDataManager.clearZhongAndChildTitles();
        }
    }
}

/*
 * Base screen for one level of a plant-classification browser: a horizontal breadcrumb row of the
 * levels chosen so far, above a vertical list of the children of the last breadcrumb. Each
 * subclass supplies three things: getTitles reads its breadcrumbs, setTitles stores the extended
 * breadcrumbs for the next level, and onContetItemClick starts that level's screen. onCreate binds
 * views before initView creates the adapters, and initView runs before initData fills them.
 * Tapping a breadcrumb trims the row and starts the screen for that depth through the switch in
 * initView.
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

public abstract class PlantTreeBaseActivity extends AppCompatActivity {

    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    protected PlantTreeAdapter mContentAdapter;
    private PlantTreeTitleAdadpter mTitleAdapter;

    protected List<PlantClassificationBean> mTitleDatas;
    protected List<PlantClassificationBean> mContentDatas;

    /**
     * Value of the "type" extra, -1 when the intent lacks it; passed on to each screen launched
     * from here, except the POSITION_MEN case, which calls PlantTreeActivity.launcher with 0
     * instead.
     */
    public int type;

    /**
     * Breadcrumb indexes handled by the title click switch; a tap on any higher index only trims
     * the row and starts nothing.
     */
    protected static final int POSITION_MEN = 0;
    protected static final int POSITION_GANG = 1;
    protected static final int POSITION_MU = 2;
    protected static final int POSITION_KE = 3;
    protected static final int POSITION_SHU = 4;

    private static final String INTENT_TITLES = "intentTitles";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planttree_select);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", -1);
        setStatusBar();
        initView();
        initData();
    }

    protected abstract void onContetItemClick(String name);

    private void initData() {
        // Copies the elements into this screen's own list, so trimming the row here never changes
        // the list that getTitles returned.
        mTitleDatas.clear();
        mTitleDatas.addAll(getTitles());
        mTitleAdapter.update(mTitleDatas);
        // Scrolls so the current, last breadcrumb is visible once the row holds more than one
        // item.
        if (mTitleDatas.size() > 1) {
            mRvTitle.scrollToPosition(mTitleDatas.size() - 1);
        }
        // With no breadcrumbs the content list stays as initView left it; otherwise it becomes the
        // child list of the last breadcrumb, so titles [A, B] show B's children.
        if (mTitleDatas.isEmpty()) {
            return;
        }
        mContentDatas = mTitleDatas.get(mTitleDatas.size() - 1).getList();
        mContentAdapter.update(mContentDatas);
    }

    private void initView() {
        mTitleDatas = new ArrayList<>();
        //topbar
        mRvTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping index 2 in [A, B, C, D] makes the adapter drop D, then this switch starts
        // PlantTreeMuActivity, which reads its stored breadcrumbs afresh.
        mTitleAdapter = new PlantTreeTitleAdadpter(mTitleDatas, new OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                switch (position) {
                    case POSITION_MEN:
                        PlantTreeActivity.launcher(PlantTreeBaseActivity.this, 0);
                        break;
                    case POSITION_GANG:
                        PlantTreeGangActivity.launcher(PlantTreeBaseActivity.this,
                                PlantTreeGangActivity.class, type);
                        break;
                    case POSITION_MU:
                        PlantTreeMuActivity.launcher(PlantTreeBaseActivity.this,
                                PlantTreeMuActivity.class, type);
                        break;
                    case POSITION_KE:
                        PlantTreeKeActivity.launcher(PlantTreeBaseActivity.this,
                                PlantTreeKeActivity.class, type);
                        break;
                    case POSITION_SHU:
                        PlantShuActivity.launcher(PlantTreeBaseActivity.this,
                                PlantShuActivity.class, type);
                        break;
                }
            }
        });
        mRvTitle.setAdapter(mTitleAdapter);
        //content
        mContentDatas = new ArrayList<>();
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mContentAdapter = new PlantTreeAdapter(mContentDatas);
        mRvContent.setAdapter(mContentAdapter);
        // Clicking a child appends it to a copy of the breadcrumbs and stores that as the next
        // level's titles before the subclass starts the next screen, so the new screen finds them
        // when its initData runs.
        mContentAdapter.setOnItemClickListener(new BaseAdapter.RecycleOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A new list leaves mTitleDatas, and so this screen's row, unchanged.
                List<PlantClassificationBean> title = new ArrayList<>();
                title.addAll(mTitleDatas);
                title.add(mContentDatas.get(position));
                setTitles(title);

                onContetItemClick(mContentDatas.get(position).getName());
            }
        });
    }

    protected abstract void setTitles(List<PlantClassificationBean> titles);

    protected abstract List<PlantClassificationBean> getTitles();


    /**
     * Makes the status bar translucent with dark icons, or tints it when dark icons cannot be set.
     */
    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Finishes only this screen; the shown subclasses clear their breadcrumb lists in onDestroy
     * when finishing.
     */
    @OnClick(R.id.planttree_closs)
    public void onViewClicked() {
        finish();
    }

    /**
     * Starts presentClass with the type extra; the subclasses pass the class of the next level
     * here.
     */
    public static void launcher(Context context, Class<?> presentClass, int type) {
        Intent intent = new Intent(context, presentClass);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Receives the tapped breadcrumb index after the title adapter has already removed the items
     * after it.
     */
    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }
}

/*
 * Builds the main screen's bottom bar at runtime: each tab item owns a fragment in the shared
 * container, and each entry item launches an activity. fragments and tabViews are parallel lists
 * indexed by tab number and filled in initTabs call order; selectTab shows one fragment, hides the
 * rest and recolours the labels. Fragments are tagged by tab number, so after recreation the
 * FragmentManager's restored instances are reused rather than added again.
 */
package com.alvatec.lanzhouandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 主界面: 底部页签栏切换各页签的 Fragment (显示/隐藏, 页签保持状态); 入口项直接打开一个界面.
 * 各区域的页签按从左到右的顺序各占一行加入 initTabs().
 */
public class MainActivity extends SupportActivity {

    /**
     * The tab number is appended to this prefix, giving tags "main_tab_0", "main_tab_1" and so on.
     */
    private static final String TAB_TAG = "main_tab_";

    private LinearLayout tabBar;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * Starts at -1 so the first selectTab(0) is not skipped; a recreated activity starts at -1
     * again, so the first tab is selected once more.
     */
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabBar = findViewById(R.id.main_tab_bar);
        initTabs();
        // 定位只注册一次: 之后各界面从 LocationUtils 读取设备位置
        if (savedInstanceState == null) {
            com.alvatec.lanzhouandroid.util.LocationUtils.initLocation(this);
        }
        if (!fragments.isEmpty()) {
            selectTab(0);
        }
    }

    private void initTabs() {
        // 知识库页签 (KnowledgeBaseFragment): 在此行下加一行 addTab
        addTab(getString(R.string.knowledge_tab), com.alvatec.lanzhouandroid.ui.KnowledgeBaseFragment.newInstance());

        // 外业页签 (FieldMain): 在此行下加一行 addTab
        addTab(getString(R.string.field_tab), com.alvatec.lanzhouandroid.ui.field.FieldMain.newInstance());

        // 识别入口 (DiscernActivity, 不带 quadratid): 在此行下加一行 addEntry
        addEntry(getString(R.string.discern_entry), com.alvatec.lanzhouandroid.ui.discernment.DiscernActivity.class);

        // 我的页签 (MyUserMain): 在此行下加一行 addTab
        addTab(getString(R.string.me_tab), com.alvatec.lanzhouandroid.ui.user.MyUserMain.newInstance());
    }

    /**
     * 加一个页签. 界面重建时沿用 FragmentManager 恢复的同一页签
     */
    private void addTab(String title, Fragment fragment) {
        // The index counts tabs added so far, not bar positions: entries are not counted, so the
        // me tab gets index 2 while being the fourth bar item. Reordering addTab calls changes
        // which restored fragment each tag maps to.
        final int index = fragments.size();
        FragmentManager manager = getSupportFragmentManager();
        Fragment restored = manager.findFragmentByTag(TAB_TAG + index);
        if (restored != null) {
            fragment = restored;
        } else {
            // New fragments start hidden so only the one chosen by selectTab is visible; when a
            // restored fragment exists, the freshly created one passed in is not used.
            manager.beginTransaction().add(R.id.main_container, fragment, TAB_TAG + index).hide(fragment).commit();
        }
        fragments.add(fragment);
        tabViews.add(addBarItem(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(index);
            }
        }));
    }

    /**
     * 加一个入口: 点击打开该界面, 不带参数
     */
    private void addEntry(String title, final Class<? extends Activity> activity) {
        addBarItem(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, activity));
            }
        });
    }

    private TextView addBarItem(String title, View.OnClickListener listener) {
        TextView item = new TextView(this);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(getResources().getColor(R.color.table_not_selected));
        item.setOnClickListener(listener);
        // Width 0 with weight 1 gives every bar item, tab or entry, an equal share of the bar's
        // width.
        tabBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return item;
    }

    private void selectTab(int index) {
        // Clicking the already selected tab commits no transaction and leaves the colours as they
        // are.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            // Because tabViews and fragments share indices, the shown fragment's label gets the
            // highlight colour and every other label the default.
            tabViews.get(i).setTextColor(getResources().getColor(i == index ? R.color.main_back_color : R.color.table_not_selected));
        }
        transaction.commit();
        current = index;
    }
}

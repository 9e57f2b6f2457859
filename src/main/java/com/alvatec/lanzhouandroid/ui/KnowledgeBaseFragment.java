/*
 * Shows three pages in a ViewPager under a row of three text tabs and keeps the tab styling in
 * step with the visible page. onCreateView inflates the layout and binds the views, then initData
 * puts the three page fragments into an adapter on the child fragment manager. A tab click moves
 * the pager and restyles the tabs through switchTitle. A swipe reaches the same routine through
 * onPageSelected, so both paths share one styling step. The bindings are released in
 * onDestroyView.
 */
package com.alvatec.lanzhouandroid.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.grassland.GrasslandMain;
import com.alvatec.lanzhouandroid.ui.plant.PlantMain;
import com.alvatec.lanzhouandroid.ui.plantknowledge.PlantKnowMain;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeBaseFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.knowledge_base_item1)
    TextView knowledgeBaseItem1;
    @BindView(R.id.knowledge_base_item2)
    TextView knowledgeBaseItem2;
    @BindView(R.id.knowledge_base_item3)
    TextView knowledgeBaseItem3;
    @BindView(R.id.knowledge_base_title_layout)
    LinearLayout knowledgeBaseTitleLayout;
    @BindView(R.id.knowledge_base_pager)
    ViewPager knowledgeBasePager;
    private Unbinder unbinder;

    /**
     * The page fragments are created once per instance of this fragment and reused if its view is
     * rebuilt. The order they are added to the list fixes the mapping from tab to page: index 0
     * for the first tab, 1 for the second, 2 for the third.
     */
    private PlantMain plantMain = PlantMain.newInstance();

    private PlantKnowMain plantKnowMain = PlantKnowMain.newInstance();

    private GrasslandMain grasslandMain = GrasslandMain.newInstance();

    private List<Fragment> fragments;

    private FragmentMainAdapter fragmentMainAdapter;


    public static KnowledgeBaseFragment newInstance() {

        return new KnowledgeBaseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.knowledge_base_layout, container, false);

        // Binding must happen before initData, because initData reads the pager field that bind
        // fills in. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(plantMain);
        fragments.add(plantKnowMain);
        fragments.add(grasslandMain);
        fragmentMainAdapter = new FragmentMainAdapter(getChildFragmentManager(), fragments);
        knowledgeBasePager.setAdapter(fragmentMainAdapter);
        knowledgeBasePager.addOnPageChangeListener(this);
        // A limit of 3 covers every other page of this three-page list, so jumping from the first
        // tab to the third never destroys and rebuilds a page.
        knowledgeBasePager.setOffscreenPageLimit(3);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void Network() {

    }


    /**
     * Gives the child identical to title the selected size, bold and white, and every other child
     * the unselected size and colour. Every child of the tab row must be a TextView or the cast
     * fails. Sizes are passed as pixels because getDimension already returns pixels.
     */
    private void switchTitle(View title) {
        for (int i = 0; i < knowledgeBaseTitleLayout.getChildCount(); i++) {
            TextView textView = (TextView) knowledgeBaseTitleLayout.getChildAt(i);
            if (textView == title) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.table_selected_size));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.table_not_selected_size));
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.table_not_selected));
            }
        }

    }

    /**
     * switchTitle is called here directly because ViewPager fires onPageSelected only when the
     * index actually changes. When it does fire, the same styling is simply applied a second time.
     */
    @OnClick({R.id.knowledge_base_item1, R.id.knowledge_base_item2, R.id.knowledge_base_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.knowledge_base_item1:
                knowledgeBasePager.setCurrentItem(0);
                switchTitle(view);
                break;
            case R.id.knowledge_base_item2:
                knowledgeBasePager.setCurrentItem(1);
                switchTitle(view);
                break;
            case R.id.knowledge_base_item3:
                knowledgeBasePager.setCurrentItem(2);
                switchTitle(view);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran. After unbind the bound view fields are
        // null and must not be used.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * On a swipe, the new page index is mapped back to its tab. Indexes outside 0..2 leave the
     * styling unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                switchTitle(knowledgeBaseItem1);
                break;
            case 1:
                switchTitle(knowledgeBaseItem2);
                break;
            case 2:
                switchTitle(knowledgeBaseItem3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

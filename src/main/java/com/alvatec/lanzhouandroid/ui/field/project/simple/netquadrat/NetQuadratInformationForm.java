/*
 * Loads one net quadrat by id from the field service and shows it on three pages (base, plant,
 * other) in a ViewPager, with a tab row that follows the current page. launcher puts the id in the
 * intent, and onCreate starts a rotating spinner, reads the id and sends the request. On success
 * the payload is stored and the pages are built, and each fragment then reads the record through
 * getNetQuadrat. On failure the spinner stops, a toast appears, and the loading area becomes a
 * single-use retry button.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.FragmentMainAdapter;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.NetQuadrat;
import zenvavik.service.Services;

public class NetQuadratInformationForm extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent extra key written by launcher and read in onCreate.
     */
    private static final String NET_QUADRAT = "net_quadrat";

    @BindView(R.id.quadrat_information_tab_layout)
    LinearLayout quadratInformationTabLayout;
    @BindView(R.id.quadrat_information_page)
    ViewPager quadratInformationPage;
    @BindView(R.id.information_load)
    ImageView informationLoad;
    @BindView(R.id.information_load_layout)
    LinearLayout informationLoadLayout;

    /**
     * Zero when the extra is absent, and the request is still sent with that value.
     */
    private int netQuadratId;
    private FragmentMainAdapter fragmentMainAdapter;
    private List<Fragment> fragments;
    private NetQuadrat netQuadrat;

    public static void launcher(Context context,int id){
        Intent intent = new Intent(context,NetQuadratInformationForm.class);
        intent.putExtra(NET_QUADRAT,id);
        context.startActivity(intent);
    }

    /**
     * The linear interpolator keeps the spinner turning at a constant speed. It stops in
     * onResponse or onErrorResponse.
     */
    private void initLoad(){
        Animation loadAnim = AnimationUtils.loadAnimation(this,R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();//设置匀速旋转
        loadAnim.setInterpolator(interpolator);
        informationLoad.startAnimation(loadAnim);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quadrat_information_main_form);
        ButterKnife.bind(this);

        initLoad();

        // Falls back to a translucent black status bar (alpha 0x55) when setStatusBarDarkTheme
        // reports failure.
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this,true)){
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        netQuadratId = getIntent().getIntExtra(NET_QUADRAT,0);

        getQuadrat();
    }

    private void getQuadrat(){
        // The pages are built only here, after netQuadrat is assigned, so getNetQuadrat is never
        // read before the payload exists. On error the spinner stops and a tap on it retries.
        Services.fieldService.getNetQuadrat(netQuadratId).enqueue(new ListenerCallback<Response<NetQuadrat>>() {
            @Override
            public void onResponse(Response<NetQuadrat> object) {
                // Stops the spinner, hides the loading area and reveals the pager before the pages
                // are attached.
                informationLoad.clearAnimation();
                informationLoadLayout.setVisibility(View.GONE);
                quadratInformationPage.setVisibility(View.VISIBLE);
                netQuadrat = object.getPayload();
                initData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                informationLoad.clearAnimation();
                NetWorkErrorUtils.showToastOfNormalError(error);
                informationLoadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the listener first means extra taps during the new request
                        // start no further requests, and a new listener is set only if that
                        // request fails too.
                        informationLoadLayout.setOnClickListener(null);
                        initLoad();
                        getQuadrat();
                    }
                });
            }
        });
    }


    /**
     * Returns null until the first successful response, which is why fragments are only created
     * after it.
     */
    public NetQuadrat getNetQuadrat() {
        return netQuadrat;
    }

    /**
     * Tab child i is wired to page i, so the order of children in the tab layout must match the
     * fragment order in initData.
     */
    private void initLister() {
        for (int i = 0;i < quadratInformationTabLayout.getChildCount();i++){
            // Copied into a local that is effectively final so the anonymous listener can capture
            // it.
            int index = i;
            LinearLayout linearLayout = (LinearLayout)quadratInformationTabLayout.getChildAt(i);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direct call styles the tab even when setCurrentItem does not change the
                    // page, in which case onPageSelected may not fire; when it does fire,
                    // restyling gives the same result.
                    switchTopTbale(index);
                    quadratInformationPage.setCurrentItem(index);
                }
            });
        }
    }

    /**
     * Each tab child must be a LinearLayout whose child 0 is a TextView and child 1 an indicator
     * view, otherwise the casts throw. The chosen tab gets the selected colour, the pixel size
     * from its dimen, fake bold and a visible indicator, while the rest get the opposite.
     * INVISIBLE keeps the indicator's space so the tabs do not shift.
     */
    private void switchTopTbale(int index) {
        for (int i = 0;i < quadratInformationTabLayout.getChildCount();i++){
            LinearLayout linearLayout = (LinearLayout)quadratInformationTabLayout.getChildAt(i);
            TextView textView = (TextView)linearLayout.getChildAt(0);
            View view = linearLayout.getChildAt(1);
            if (i == index){
                textView.setTextColor(getResources().getColor(R.color.project_item_selected));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.project_item_selected));
                textView.getPaint().setFakeBoldText(true);
                view.setVisibility(View.VISIBLE);
            }else {
                textView.setTextColor(getResources().getColor(R.color.project_not_item_selected));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.project_item_not_selected));
                textView.getPaint().setFakeBoldText(false);
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The close button ends the activity.
     */
    @OnClick({R.id.quadrat_information_closs})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.quadrat_information_closs:
                finish();
                break;
        }
    }

    /**
     * List order fixes the page indexes that the tab children map onto.
     */
    private void initData(){
        fragments = new ArrayList<>();
        fragments.add(NetQuadratBaseFragment.newInstance());
        fragments.add(NetQuadratPlant.newInstance());
        fragments.add(NetQuadratOther.newInstance());
        fragmentMainAdapter = new FragmentMainAdapter(getSupportFragmentManager(),fragments);
        quadratInformationPage.setAdapter(fragmentMainAdapter);
        quadratInformationPage.addOnPageChangeListener(this);
        initLister();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        switchTopTbale(position);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

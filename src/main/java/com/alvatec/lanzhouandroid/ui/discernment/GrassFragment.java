/*
 * Shows grass identification results in a bottom panel of up to two pages. It registers with its
 * parent DiscernFragment2 on creation and receives the captured bitmaps in onTakePicture. The
 * scaled bitmap is posted as base64 with latitude and longitude, and the reply goes to
 * setViewText. The first page comes from the first entry of the AI type list and the second from
 * the survey-data model; the arrows and title follow the selected page through onPageSelected. The
 * presenter is told when the panel is ready, when nothing was recognised or the request fails, and
 * when the user closes it.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.FragmentMainAdapter;
import com.alvatec.lanzhouandroid.ui.grassland.GrasslandDetail2;
import com.alvatec.lanzhouandroid.ui.user.BottomListDialog;
import com.alvatec.lanzhouandroid.ui.user.BottomLister;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils;
import com.alvatec.lanzhouandroid.util.LocationUtils2;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.ClassifyGrassType;
import zenvavik.bean.GrassType;
import zenvavik.bean.post.Image;
import zenvavik.service.Services;

/**
 * Also its own page listener, so page changes update the arrows and title.
 */
public class GrassFragment extends Fragment implements DiscernContract2.GrassView, ViewPager.OnPageChangeListener{


    @BindView(R.id.discern_bottom_pager)
    ViewPager discernBottomPager;
    @BindView(R.id.discern_bottom_left)
    ImageView discernBottomLeft;
    @BindView(R.id.discern_bottom_right)
    ImageView discernBottomRight;
    @BindView(R.id.discern_bottom_tv)
    TextView discernBottomTv;
    /**
     * Set by setPresenter; used on every reply, error and close.
     */
    private DiscernContract2.Presenter presenter;
    /**
     * Pages for the pager, one or two; rebuilt on each non-empty reply and read by onPageSelected
     * to pick which arrows to show.
     */
    private List<Fragment> fragments;
    private FragmentMainAdapter fragmentMainAdapter;
    private Bitmap mSrcBitmap;       //原图
    private Bitmap mCropBitmap;      //裁剪后的图
    /**
     * Only this bitmap is uploaded.
     */
    private Bitmap mScaleBitmap;     //压缩后的图
    /**
     * All AI type results, the first one included, listed by the 'more' dialog.
     */
    private List<GrassType> grassTypeList;

    public static GrassFragment newInstance(){
        return new GrassFragment();
    }

    public void setPresenter(DiscernContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.grass_bottom_layout,container,false);
        ButterKnife.bind(this,view);
        //初始化经纬度
        LocationUtils2.initLocation(getContext());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Hands itself to the parent as the grass view; the parent must be a DiscernFragment2 or
        // the cast fails.
        super.onCreate(savedInstanceState);
        ((DiscernFragment2) getParentFragment()).setGrassView(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Encodes the scaled bitmap, attaches the position and posts it; the reply is handled
     * asynchronously.
     */
    private void onTackGrassType() {
        // Strips any line breaks the encoder inserted so the image is one continuous base64
        // string.
        String base64 = BitmapUtils.convertToBase64(mScaleBitmap).replace("\n","");
        Image image = new Image();
        image.setImage(base64);
        // Position is read from LocationUtils at send time.
        image.setLatitude(LocationUtils.getLatitude());
        image.setLongitude(LocationUtils.getLongitude());
        Services.identifyService.IdentifyGrassType(image).enqueue(new ListenerCallback<Response<ClassifyGrassType>>() {
            @Override
            public void onResponse(Response<ClassifyGrassType> response) {
                // The screen may be gone when the reply arrives, and a detached fragment has no
                // child fragment manager to build the pages with.
                if (!isAdded()) {
                    return;
                }
                ClassifyGrassType classifyGrassType = response.getPayload();
                setViewText(classifyGrassType);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // Unlike the flower panel, a failed request reports an error instead of closing.
                presenter.onErrorResponse();
            }
        });
    }

    /**
     * Chooses the pages from the reply. Three AI types plus a model give two pages, with the first
     * marked as having more and the dialog listing all three. An empty AI list with a model gives
     * one page, and no model with an empty list reports an error. The AI list itself must not be
     * null.
     */
    private void setViewText(ClassifyGrassType classifyGrassType) {

        if(classifyGrassType.getGrassTypeModel() == null
                && classifyGrassType.getAppTypeList().size() == 0){
            presenter.onErrorResponse();      //退出，提示使用者
        }else{
            fragments = new ArrayList<>();
            grassTypeList = new ArrayList<>();

            if(classifyGrassType.getAppTypeList().size() !=0){
                GrassType grassType = classifyGrassType.getAppTypeList().get(0);
                if(classifyGrassType.getAppTypeList().size() > 1){
                    // The flag makes the first page show its 'more' link only when there are
                    // alternatives.
                    grassType.setVisble(true);
                }
                GrassPageFragment grassPageFragment = GrassPageFragment.newInstance(grassType);
                // The dialog reads grassTypeList when it is opened, by which time the list has
                // been filled below.
                grassPageFragment.setOnBottomMore(new GrassPageFragment.OnBottomMore() {
                    @Override
                    public void onBottomMore() {
                        //展示更多
                        BottomListDialog.setGrassDialog(getContext(), grassTypeList, new BottomLister() {
                            @Override
                            public void onItemClick(String name) {
                                // Each choice opens the grassland detail screen by name.
                                GrasslandDetail2.launcher(getContext(),name);
                            }
                        }).show();
                    }
                });
                fragments.add(grassPageFragment);
                grassTypeList.addAll(classifyGrassType.getAppTypeList());
            }

            if(classifyGrassType.getGrassTypeModel() != null){

                GrassPageFragment grassPageFragment = GrassPageFragment.newInstance(classifyGrassType.getGrassTypeModel());
                // When both exist the model page is second, matching the survey title set for
                // position 1.
                fragments.add(grassPageFragment);
            }
            // Pages are nested fragments, so the child fragment manager owns them.
            fragmentMainAdapter = new FragmentMainAdapter(getChildFragmentManager(),fragments);
            discernBottomPager.setAdapter(fragmentMainAdapter);
            discernBottomPager.addOnPageChangeListener(this);
            // With two pages the right arrow is shown now, since the pager does not call
            // onPageSelected for the starting page.
            if(fragments.size() == 2){
                discernBottomRight.setVisibility(View.VISIBLE);
            }

            // Reported only after the pager holds its pages.
            presenter.onPanelState();
        }

    }
    /**
     * The arrows jump straight to page 0 or 1; the close icon has no field here and is bound only
     * for this click.
     */
    @OnClick({R.id.discern_bottom_left, R.id.discern_bottom_right, R.id.discern_bottom_closs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discern_bottom_left:
                //向左
                discernBottomPager.setCurrentItem(0);
                break;
            case R.id.discern_bottom_right:
                //向右
                discernBottomPager.setCurrentItem(1);
                break;
            case R.id.discern_bottom_closs:

                presenter.onClose();

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 0 gets the AI title and, with two pages, only the right arrow; position 1 gets the
     * survey title and only the left arrow.
     */
    @Override
    public void onPageSelected(int position) {
        if(position == 0){
            discernBottomTv.setText("AI识别");
            if(fragments.size() == 1){
                discernBottomLeft.setVisibility(View.GONE);
                discernBottomRight.setVisibility(View.GONE);
            }else{
                discernBottomRight.setVisibility(View.VISIBLE);
                discernBottomLeft.setVisibility(View.GONE);

            }
        }else{
            discernBottomTv.setText("草调数据");
            discernBottomRight.setVisibility(View.GONE);
            discernBottomLeft.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTakePicture(Bitmap[] bitmaps) {

        mSrcBitmap = bitmaps[0];
        mCropBitmap = bitmaps[1];
        mScaleBitmap = bitmaps[2];

       onTackGrassType();
    }


}

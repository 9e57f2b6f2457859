/*
 * Shows a list of local image paths as swipeable full-screen pages in one of three modes (look,
 * delete or select), chosen by an int extra in the launching intent. The static start methods put
 * the paths, start index and any selection data into PhotoCache and put only the mode into the
 * intent. onCreate reads the matching bean back, so a start method must fill PhotoCache before the
 * activity is created. Page changes keep mIndex current, select mode toggles membership in
 * mSelectedImagePaths, and the back button writes the selection or the path list back into
 * PhotoCache before finishing with RESULT_OK.
 */
package com.alvatec.lanzhouandroid.ui.showphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.callback.ShowPhotoCallBack;
import com.alvatec.lanzhouandroid.data.photo.PhotoCache;
import com.alvatec.lanzhouandroid.data.photo.PhotoDeleteBean;
import com.alvatec.lanzhouandroid.data.photo.PhotoLookBean;
import com.alvatec.lanzhouandroid.data.photo.PhotoSelectBean;
import com.alvatec.lanzhouandroid.ui.imagegrid.LocalImageFragment;
import com.alvatec.lanzhouandroid.widget.StateNPSImageView;

import java.util.ArrayList;

public class ShowPhotosActivity extends AppCompatActivity implements ShowPhotoCallBack {

    private static final String TAG = "com.alvatec.lanzhouandroid.ui.showphoto.ShowPhotosActivity";

    private static final String TYPE = TAG+".TYPE";
    private static final String SAVE_TYPE = TAG+".SAVE_TYPE";
    private static final String SAVE_IMAGES = TAG+".SAVE_IMAGES";
    private static final String SAVE_SELECTED_IMAGES = TAG+".SAVE_SELECTED_IMAGES";
    private static final String SAVE_INDEX = TAG+".SAVE_INDEX";
    private static final String SAVE_SELECTED_NUMBER = TAG+".SAVE_SELECTED_NUMBER";

    /**
     * Request codes passed to startActivityForResult, so the caller's onActivityResult can tell a
     * delete session from a select session.
     */
    public static final int REQUEST_CODE_DELETE = 69;
    public static final int REQUEST_CODE_SELECT = 70;

    /**
     * Mode values carried in the TYPE extra; onCreate reads a missing extra as 0, which matches no
     * mode, so no paths are loaded and no pager is built.
     */
    private static final int TYPE_SHOW_LOOK = 85;
    private static final int TYPE_SHOW_DELETE = 86;
    private static final int TYPE_SHOW_SELECT = 87;

    private int mType;

    @BindView(R.id.show_photos_ivp)
    ViewPager mViewPager;
    @BindView(R.id.show_photos_select_rl)
    RelativeLayout mSelectRl;
    @BindView(R.id.show_photos_select_siv)
    StateNPSImageView mSelectIv;
    @BindView(R.id.show_photos_beautify_tv)
    TextView mBeautifyTv;
    @BindView(R.id.show_photos_select_tv)
    TextView mSelectTv;


    /**
     * Local lists filled with addAll from the PhotoCache bean, so adding to or removing from them
     * does not change the bean's lists until onBackPressed writes them back.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private ArrayList<String> mSelectedImagePaths = new ArrayList<>();

    private PagerAdapter mPagerAdapter;

    private int mIndex;
    /**
     * Upper limit on mSelectedImagePaths in select mode: toggleSelect adds no path once the list
     * holds this many.
     */
    private int mTotalSelectNum;

    /**
     * Fades of 200 ms set up in initAnim; their listeners show the select bar when the fade-in
     * starts and hide it when the fade-out ends, in select mode only.
     */
    private AlphaAnimation mEnterAnim = new AlphaAnimation(0, 1);
    private AlphaAnimation mExitAnim = new AlphaAnimation(1, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);

        ButterKnife.bind(this);

        mType = getIntent().getIntExtra(TYPE, 0);

        // Each branch copies the paths and start index from the bean its start method stored; only
        // select mode also loads the current selection and the limit.
        if (mType == TYPE_SHOW_SELECT) {
            PhotoSelectBean photoSelectBean = PhotoCache.getPhotoSelectBean();
            ArrayList<String> imagePaths = photoSelectBean.getImagePaths();
            if (imagePaths != null) {
                mImagePaths.addAll(imagePaths);
            }
            mIndex = photoSelectBean.getIndex();
            mSelectedImagePaths.addAll(photoSelectBean.getSelectedImagePaths());
            mTotalSelectNum = photoSelectBean.getTotalSelectNum();
        } else if (mType == TYPE_SHOW_LOOK) {
            PhotoLookBean photoLookBean = PhotoCache.getPhotoLookBean();

            if (photoLookBean.getImagePaths() != null) {
                mImagePaths.addAll(photoLookBean.getImagePaths());
            }
            mIndex = photoLookBean.getIndex();
        } else if (mType == TYPE_SHOW_DELETE) {
            PhotoDeleteBean photoDeleteBean = PhotoCache.getPhotoDeleteBean();
            ArrayList<String> imagePaths = photoDeleteBean.getImagePaths();
            if (imagePaths != null) {
                mImagePaths.addAll(imagePaths);
            }
            mIndex = photoDeleteBean.getIndex();
        }

        // With an empty path list, no adapter, page listener, animation setup or click handlers
        // are installed, and the screen stays blank.
        if (mImagePaths.size() > 0) {
            initViewPager();

            initAnim();

            updateUI();
        }


    }

    private void updateUI() {
        // Look and delete share one setup; select mode also shows the select bar and wires the
        // toggle clicks.
        switch (mType) {
            case TYPE_SHOW_LOOK:
            case TYPE_SHOW_DELETE:
                initDeleteLookUI();
                break;
            case TYPE_SHOW_SELECT:
                initSelectUI();
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initAnim() {
        mEnterAnim.setDuration(200);
        mExitAnim.setDuration(200);

        mEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mType == TYPE_SHOW_SELECT) {
                    mSelectRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mExitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mType == TYPE_SHOW_SELECT) {
                    mSelectRl.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initViewPager() {
        // Builds one LocalImageFragment per path on demand; the state adapter can destroy
        // off-screen pages and rebuild them from mImagePaths.get(position).
        mPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return LocalImageFragment.newInstance(mImagePaths.get(position));
            }

            @Override
            public int getCount() {
                return mImagePaths == null ? 0 : mImagePaths.size();
            }

            // Returning POSITION_NONE makes any notifyDataSetChanged call recreate every page
            // instead of keeping existing fragments, so a page always reflects the path now at its
            // position.
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };

        mViewPager.setAdapter(mPagerAdapter);

        // The start index is applied before the page listener is added, so onPageSelected does not
        // fire for it; onCreate calls updateUI afterwards to set up the first page's state.
        mViewPager.setCurrentItem(mIndex);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping mIndex on the visible page is what makes updateSelectUI and toggleSelect
                // act on the photo the user is looking at.
                mIndex = position;

                updateLeftNumber();

                if (mType == TYPE_SHOW_SELECT) {
                    updateSelectUI();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDeleteLookUI() {
        initCommonUI();
        updateLeftNumber();
    }

    private void initSelectUI() {
        initCommonUI();

        mSelectRl.setVisibility(View.VISIBLE);
        updateSelectNumber();
        updateLeftNumber();
        updateSelectUI();
        // The same listener goes on the check icon and its label, so a tap on either toggles the
        // current photo.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelect();
            }
        };
        mSelectIv.setOnClickListener(onClickListener);
        mSelectTv.setOnClickListener(onClickListener);
    }

    private void initCommonUI() {
        int sdk = Build.VERSION.SDK_INT;
    }

    private void updateLeftNumber() {
        String numberText = (mIndex+1) + "/" + mImagePaths.size();

    }

    private void updateSelectNumber() {

        int currentSelectNum = mSelectedImagePaths.size();
        if (currentSelectNum > 0 && currentSelectNum <= mTotalSelectNum) {
            String number1 = getString(R.string.finish_schedule, currentSelectNum, mTotalSelectNum);
        }
    }

    private void updateSelectUI() {

        // Guards get(mIndex) against an empty list; a non-empty list still needs the start index
        // passed to the start method to lie within 0..size-1, or get throws.
        if (mImagePaths.size() <= 0) {
            return;
        }
        String path = mImagePaths.get(mIndex);
        if (mSelectedImagePaths.contains(path)) {
            mSelectIv.setSelected(true);
        } else {
            mSelectIv.setSelected(false);
        }
    }

    private void toggleSelect() {

        if (mImagePaths.size() <= 0) {
            return;
        }

        String path = mImagePaths.get(mIndex);

        // Example with a limit of 3 and 3 paths already selected: tapping a selected photo removes
        // it and leaves 2; tapping an unselected one changes nothing because size is not below 3.
        if (mSelectedImagePaths.contains(path)) {
            //已选择
            mSelectedImagePaths.remove(path);
            mSelectIv.setSelected(false);
        } else {
            //还未选择
            if (mSelectedImagePaths.size() < mTotalSelectNum) {
                //还未到达最大选择数
                mSelectedImagePaths.add(path);
                mSelectIv.setSelected(true);
            }
        }
        updateSelectNumber();

    }

    @Override
    public void onBackPressed() {
        // Select mode returns its selection and delete mode its path list through PhotoCache,
        // since the result intent carries no data; look mode writes nothing back.
        if (mType == TYPE_SHOW_SELECT) {
            PhotoCache.getPhotoSelectBean().setSelectedImagePaths(mSelectedImagePaths);
        } else if (mType == TYPE_SHOW_DELETE) {
            PhotoCache.getPhotoDeleteBean().setImagePaths(mImagePaths);
        }
        // RESULT_OK is set in every mode, but look mode is launched with startActivity, so no
        // caller receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stores the list and index in PhotoCache, then starts this activity for a result under
     * REQUEST_CODE_DELETE; the caller reads the returned list from PhotoDeleteBean once the result
     * arrives.
     */
    public static void startShowPhotosForDelete(Activity activity, ArrayList<String> imagePaths, int index) {
        PhotoDeleteBean photoDeleteBean = new PhotoDeleteBean();
        photoDeleteBean.setImagePaths(imagePaths);
        photoDeleteBean.setIndex(index);
        PhotoCache.setPhotoDeleteBean(photoDeleteBean);
        Intent intent = new Intent(activity, ShowPhotosActivity.class);
        intent.putExtra(TYPE, TYPE_SHOW_DELETE);

        activity.startActivityForResult(intent, REQUEST_CODE_DELETE);
    }

    /**
     * Also stores the current selection and the limit, which onCreate copies into
     * mSelectedImagePaths and mTotalSelectNum.
     */
    public static void startShowPhotosForSelect(Activity activity, ArrayList<String> imagePaths, int index
            , ArrayList<String> selectedImagePaths, int totalSelectNum) {
        PhotoSelectBean photoSelectBean = new PhotoSelectBean();
        photoSelectBean.setImagePaths(imagePaths);
        photoSelectBean.setIndex(index);
        photoSelectBean.setSelectedImagePaths(selectedImagePaths);
        photoSelectBean.setTotalSelectNum(totalSelectNum);

        PhotoCache.setPhotoSelectBean(photoSelectBean);

        Intent intent = new Intent(activity, ShowPhotosActivity.class);
        intent.putExtra(TYPE, TYPE_SHOW_SELECT);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Takes any Context and uses plain startActivity, so this mode returns no result to the
     * caller.
     */
    public static void startShowPhotosForLook(Context context, ArrayList<String> imagePaths, int index
            , boolean isOnline) {
        PhotoLookBean photoLookBean = new PhotoLookBean();
        photoLookBean.setImagePaths(imagePaths);
        photoLookBean.setIndex(index);
        photoLookBean.setIsOnline(isOnline);
        PhotoCache.setPhotoLookBean(photoLookBean);

        Intent intent = new Intent(context, ShowPhotosActivity.class);
        intent.putExtra(TYPE, TYPE_SHOW_LOOK);
        context.startActivity(intent);
    }


    /**
     * ShowPhotoCallBack hook for a tap on a photo; it is routed to toggleTitleView.
     */
    @Override
    public void onPhotoClick(View view) {
        toggleTitleView();
    }

    @Override
    public void onHostCallBack(boolean mPullingRight, boolean isJustPullingRight) {

    }

    private void toggleTitleView() {
    }

}

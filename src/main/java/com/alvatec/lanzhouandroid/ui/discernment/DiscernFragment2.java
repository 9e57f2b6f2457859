/*
 * Drives a camera recognition screen made of a SimpleCamera preview, a row of mode tabs, and five
 * child fragments (plant, flowers, grass, coverage, biomass) shown in a sliding bottom panel.
 * modelIndex always matches the selected tab and the position in the fragments list. A captured
 * photo, or a bitmap passed in through setTensorflowBitmap, goes to the child view for that mode.
 * Child fragments call back through the DiscernContract2.Presenter methods to report failure,
 * return to preview, or anchor the panel, while the separate DiscernContract.Presenter opens the
 * gallery and saves images. onCreateView binds the views and reads quadratId before
 * onActivityCreated builds the tab listeners and fragments.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.chooseimage.ChooseImageActivityV2;
import com.alvatec.lanzhouandroid.util.SystemUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.InterceptEventRelativeLayout;
import com.fenmenix.iflowercamera.SimpleCamera;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscernFragment2 extends BaseFragment implements DiscernContract.View, DiscernContract2.Presenter {

    @BindView(R.id.showStep)
    TextView showStep;
    @BindView(R.id.msgView)
    FrameLayout msgView;
    @BindView(R.id.simpleCamera)
    SimpleCamera mCameraView;

    @BindView(R.id.rl_keep_screen_on)
    InterceptEventRelativeLayout rlKeepScreenOn;
    @BindView(R.id.discern_table_layout)
    LinearLayout discernTableLayout;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.discern_closs)
    ImageView discernCloss;
    @BindView(R.id.fd_backView)
    ImageView fdBackView;//图片识别时显示的返回按钮
    @BindView(R.id.fd_loadingView)
    ProgressBar fdLoadingView;
    @BindView(R.id.take_pic)
    ImageView takePic;
    @BindView(R.id.fd_bottomCenterContainer)
    FrameLayout fdBottomCenterContainer;//底部大图标
    @BindView(R.id.gallery)
    LinearLayout gallery;
    @BindView(R.id.flashMode)
    ImageView flashMode;
    @BindView(R.id.discern_flashMode)
    LinearLayout discernFlashMode;
    /**
     * Selected recognition mode, from 0 to 4. It picks the fragment from fragments and the branch
     * in both onTakePicture dispatches, and 0 is the only mode allowed while offline.
     */
    private int modelIndex=0;
    /**
     * Read from the host activity's "quadratid" intent extra, with 0 meaning none was passed. With
     * 0 the mode tabs show and the photo may be saved; any other value hides the tabs and skips
     * saving.
     */
    private int quadratId;
    private DiscernContract.Presenter mPresenter;
    private Unbinder mUnbinder;

    /**
     * 拍照得到的原图、裁剪图和缩放图
     */
    private Bitmap mSrcBitmap;
    private Bitmap mCropBitmap;
    private Bitmap mScaleBitmap;

    private PlantFragment plantFragment;
    private FlowersFragment flowersFragment;
    private GrassFragment grassFragment;
    private CoverageFragment coverageFragment;
    private BiomassFragment biomassFragment;
    /**
     * One image target per mode, filled only through the setters near the end of the class.
     */
    private DiscernContract2.PlantView plantView;
    private DiscernContract2.FlowersView flowersView;
    private DiscernContract2.GrassView grassView;
    private DiscernContract2.CoverageView coverageView;
    private DiscernContract2.BiomassView biomassView;
    /**
     * Order matters: position i holds the fragment for tab i and for modelIndex i.
     */
    private List<Fragment> fragments;
    /**
     * Parallel to FLASH_MODE_DRAWABLE, so the same index gives the camera flash setting and its
     * icon.
     */
    private static final String[] FLASH_MODE = {
            Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_AUTO
    };
    private static final int[] FLASH_MODE_DRAWABLE = {
            R.drawable.icon_camera_fl_off,
            R.drawable.icon_camera_fl_on,
            R.drawable.icon_camera_fl_a
    };
    /**
     * Index into both flash arrays. It starts at 0 (off), matching the FLASH_MODE_OFF that
     * resizeCamera applies.
     */
    private int mCurrentFlashMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discern_main_fragment2, container, false);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler here, so initView,
        // which reads those fields, must come after it.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // A missing extra yields 0; requireNonNull throws if the fragment has no host activity.
        quadratId=Objects.requireNonNull(getActivity()).getIntent().getIntExtra("quadratid",0);
        if(quadratId!=0){
            discernTableLayout.setVisibility(View.GONE);
        }else {
            discernTableLayout.setVisibility(View.VISIBLE);
        }
        mCameraView.setDstSize(500, 500);
        mCameraView.setPictureQuality(2);
        resizeCamera();
        // Any camera failure opens a dialog whose only button finishes the host activity.
        mCameraView.setOnCameraErrorListener(new SimpleCamera.OnCameraErrorListener() {
            @Override
            public void onError() {
                showErrorDialog();
            }
        });
        // The panel opens to 40% height when anchored and cannot be dragged. In this class only
        // clossCamera and onPanelState change its state, and it starts hidden.
        slidingLayout.setAnchorPoint(0.4f);
        slidingLayout.setTouchEnabled(false);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Runs after initView, so quadratId is already read when PlantFragment receives it. Each child
     * gets this fragment as its DiscernContract2.Presenter, and the plant fragment is shown first.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        plantFragment = PlantFragment.newInstance(quadratId);
        plantFragment.setPresenter(this);
        fragments.add(plantFragment);
        flowersFragment = FlowersFragment.newInstance();
        flowersFragment.setPresenter(this);
        fragments.add(flowersFragment);
        grassFragment = GrassFragment.newInstance();
        grassFragment.setPresenter(this);
        fragments.add(grassFragment);
        coverageFragment = CoverageFragment.newInstance();
        coverageFragment.setPresenter(this);
        fragments.add(coverageFragment);
        biomassFragment = BiomassFragment.newInstance();
        biomassFragment.setPresenter(this);
        fragments.add(biomassFragment);
        switchFragment(plantFragment).commit();
    }

    /**
     * Starts as a placeholder that is never added, so the first switch has a non-null fragment to
     * hide instead of a real tab.
     */
    private Fragment currentFragment=new Fragment();
    /**
     * Builds the transaction but does not commit it, so callers must commit. A fragment not yet
     * added is added to discern_bottom_frame, tagged with its class name; one already added is
     * just shown. In both cases the previous fragment is hidden, and switching to the current one
     * hides and re-shows it, so it stays visible.
     */
    private FragmentTransaction switchFragment(Fragment in) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!in.isAdded()) {    // 先判断是否被add过
            if (currentFragment != null) {
                ft.hide(currentFragment); // 隐藏当前的fragment
            }
            ft.add(R.id.discern_bottom_frame, in, in.getClass().getName()); // add下一个fragment
        } else {
            ft.hide(currentFragment).show(in);  // 隐藏当前的fragment，显示下一个
        }
        currentFragment = in;
        return ft;
    }
    /**
     * The preview height is the screen width times the stored preview ratio. For example, a
     * 1080-pixel-wide screen with a ratio of 1.5 gives a height of 1620.
     */
    private void resizeCamera() {
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;

        final RelativeLayout.LayoutParams cameraLayout = (RelativeLayout.LayoutParams)
                mCameraView.getLayoutParams();
        cameraLayout.height = (int) (screenWidth *
                DataCenter.getInstance().getCameraPreviewRatio());
        mCameraView.setDstSize(500, 500);
        // When the camera picks a preview size, the ratio is stored and the LayoutParams object
        // captured above is changed in place. requestLayout is what makes the new height take
        // effect.
        mCameraView.setCameraSizeListener(new SimpleCamera.OnCameraSizeListener() {

            @Override
            public void onPreview(int pickSizeWidth, int pickSizeHeight) {
                DataCenter.getInstance().setCameraPreviewRatio(
                        pickSizeWidth,
                        pickSizeHeight
                );
                cameraLayout.height = (int) (screenWidth *
                        DataCenter.getInstance().getCameraPreviewRatio());
                mCameraView.requestLayout();
            }

            @Override
            public void onPicture(int pickSizeWidth, int pickSizeHeight) {
            }
        });
        mCameraView.setPictureQuality(2);
        mCameraView.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so discernTableLayout and quadratId are ready for the listeners
        // and fragments.
        initLister();
        initFragment();
    }

    private void initLister() {
        // Each tab child must be a LinearLayout. switchTopTbale also expects a TextView at child 0
        // and an indicator view at child 1.
        for (int i = 0; i < discernTableLayout.getChildCount(); i++) {
            final int finalI = i;
            ((LinearLayout)discernTableLayout.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab taps are ignored while results are shown in the anchored panel.
                    if (slidingLayout.getPanelState()==
                            SlidingUpPanelLayout.PanelState.ANCHORED){
                        return;
                    }
                    // Modes other than 0 need a network. On refusal modelIndex falls back to 0,
                    // and the plant fragment and its tab highlight are shown.
                    if (finalI !=0 && !SystemUtils.checkNetworkState()){
                        modelIndex=0;
                        switchFragment(fragments.get(0)).commit();
                        switchTopTbale(discernTableLayout.getChildAt(0));
                       ToastUtils.showShortToast("此识别仅在线可用");
                       return;
                    }
                    modelIndex=finalI;
                    switchFragment(fragments.get(finalI)).commit();
                    switchTopTbale(v);
                }
            });
        }
    }
    /**
     * Gives tab v white text and a visible indicator, and gives every other tab grey text with a
     * hidden indicator. INVISIBLE keeps the indicator's layout space.
     */
    private void switchTopTbale(View v){
        for (int i = 0; i < discernTableLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) discernTableLayout.getChildAt(i);
            TextView title= (TextView) linearLayout.getChildAt(0);
            View view= linearLayout.getChildAt(1);
            if (linearLayout==v){
                title.setTextColor(Color.WHITE);
                view.setVisibility(View.VISIBLE);
            }else {
                title.setTextColor(getResources().getColor(R.color.discern_not_selected_color));
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must press the button,
     * which closes the whole host activity.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.permission_camera_error));
        builder.setNegativeButton(getString(R.string.i_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }
    public static DiscernFragment2 newInstance() {
        return new DiscernFragment2();
    }

    /**
     * 点击拍照
     */
    private void onTackPicClick() {
        // 7：同时返回原图、裁剪图和缩放图
        mCameraView.takePicture(7, new SimpleCamera.BitmapCallback<Bitmap[]>() {
            @Override
            public void onResult(Bitmap[] result) {
                // A null result leaves the screen unchanged.
                if (result == null) {
                    return; //无效的数据字节
                }
                // Same rule as the tab listener: a photo taken in an online-only mode while
                // offline is dropped before any UI changes.
                if (modelIndex !=0 && !SystemUtils.checkNetworkState()){
                    ToastUtils.showShortToast("此识别仅在线可用");
                    return;
                }
                showStep.setText("识别中...");
                TackPicView();
                // Index 0 is the original, 1 the crop and 2 the scaled image, as the field comment
                // above lists them.
                mSrcBitmap = result[0];
                mCropBitmap = result[1];
                mScaleBitmap = result[2];
                // The whole array goes to the child view of the selected mode; a modelIndex
                // outside 0 to 4 reaches no child.
                switch (modelIndex){
                    case 0:
                        plantView.onTakePicture(result);
                        break;
                    case 1:
                        flowersView.onTakePicture(result);
                        break;
                    case 2:
                        grassView.onTakePicture(result);
                        break;
                    case 3:
                        coverageView.onTakePicture(result);
                        break;
                    case 4:
                        biomassView.onTakePicture(result);
                        break;
                }
                // Saves only when there is no quadratId and the save preference is on. Only the
                // original and scaled images are passed; the crop is not.
                if (quadratId==0) {
                    if (DataCenter.getInstance().getSaveImage()) {
                        mPresenter.saveBitmap(mSrcBitmap, mScaleBitmap, null);
                    }
                }
            }
        });
    }

    /**
     * Message 1 is posted by TackPicView one second after capture. It swaps the spinner for the
     * back button so the user can leave the result.
     */
    private Handler handler=new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what==1){
                fdLoadingView.setVisibility(View.GONE);
                fdBackView.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });
    /**
     * 拍照显示的view
     */
    private void TackPicView(){
        takePic.setVisibility(View.GONE);
        fdLoadingView.setVisibility(View.VISIBLE);
        gallery.setVisibility(View.GONE);
        discernFlashMode.setVisibility(View.GONE);
        // Delayed by 1000 ms; clossCamera removes it if the user leaves before then.
        handler.sendEmptyMessageDelayed(1,1000);
    }
    /**
     * 恢复显示的view
     */
    private void TackPicVisbleView(){
        // Undoes TackPicView and also hides the back button that the delayed message shows.
        takePic.setVisibility(View.VISIBLE);
        fdBackView.setVisibility(View.GONE);
        fdLoadingView.setVisibility(View.GONE);
        gallery.setVisibility(View.VISIBLE);
        discernFlashMode.setVisibility(View.VISIBLE);
    }

    /**
     * 开启相机预览
     */
    private void startCameraPreview() {
        if (mCameraView != null) {
            mCameraView.startPreview();
        }
    }
    /**
     * 关闭相机识别界面
     */
    private void clossCamera() {
        // Removing the pending message first stops it from showing the back button again after the
        // views are restored.
        handler.removeMessages(1);
        TackPicVisbleView();
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // Drops references to the last images before the preview restarts.
        mSrcBitmap = null;
        mCropBitmap = null;
        mScaleBitmap = null;
        showStep.setText("请将主体放入框内拍摄");
        startCameraPreview();
    }
    @OnClick({R.id.fd_backView, R.id.discern_closs,R.id.take_pic,R.id.gallery, R.id.discern_flashMode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fd_backView:
                clossCamera();
                break;
            case R.id.discern_closs:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.take_pic:
                onTackPicClick();
                break;
            case R.id.gallery:
                mPresenter.openGallery();
                break;
            case R.id.discern_flashMode:
                // Cycles off, on, auto. From 2 (auto), the next value is (2 + 1) % 3 = 0 (off).
                // The new index is also stored through DataCenter.
                mCurrentFlashMode = (mCurrentFlashMode + 1) % FLASH_MODE.length;
                mCameraView.setFlashMode(FLASH_MODE[mCurrentFlashMode]);
                flashMode.setImageResource(FLASH_MODE_DRAWABLE[mCurrentFlashMode]);
                DataCenter.getInstance().setCameraFlashModel(mCurrentFlashMode);
                break;
        }
    }

    @Override
    public void setPresenter(DiscernContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showCropUI(Intent cropIntent, int requestCode) {
        // The crop starts only when some activity can handle the intent; otherwise the call does
        // nothing. It is started from the host activity, so that activity receives the result.
        if (cropIntent.resolveActivity(getContext().getPackageManager()) != null) {
            getActivity().startActivityForResult(cropIntent, requestCode);
        }
    }

    @Override
    public void showGalleryUI(int requestCode) {
        // Opens a single-image picker from the host activity, which receives the result under
        // requestCode.
        ChooseImageActivityV2.launchForResult(
                getActivity(),
                requestCode,
                ChooseImageActivityV2.MODE_TYPE.SINGLE
        );
    }

    @Override
    public void showFrameView(final String imagePath) {
        // Set the frame view
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Sets imagePath as the camera's mask image, with a null second argument.
            mCameraView.setMaskImage(imagePath,
                    null);
        } else {
            mCameraView.setMaskImage(imagePath,
                    null);
        }
    }

    @Override
    public void showTakePicUI() {

    }

    @Override
    public void showInfoUI() {

    }

    @Override
    public void showUnknownUI(String errorMessage) {

    }

    @Override
    public void showDiscernStep(String message) {

    }

    @Override
    public void showHelperMessage(String message) {

    }

    @Override
    public void setTensorflowBitmap(Bitmap bitmap) {
        // Same path as a camera capture, but for one bitmap: the network check, then the capturing
        // UI, then the child view for the mode.
        if (modelIndex !=0 && !SystemUtils.checkNetworkState()){
            ToastUtils.showShortToast("此识别仅在线可用");
            return;
        }
        showStep.setText("识别中...");
        TackPicView();
        mSrcBitmap = bitmap;
        mScaleBitmap = bitmap;
        // The single bitmap fills all three slots, so child views get the same original, crop and
        // scaled layout as a camera capture. mCropBitmap keeps its old value and nothing is saved
        // here.
        Bitmap[] bitmaps={bitmap,bitmap,bitmap};
        switch (modelIndex){
            case 0:
                plantView.onTakePicture(bitmaps);
                break;
            case 1:
                flowersView.onTakePicture(bitmaps);
                break;
            case 2:
                grassView.onTakePicture(bitmaps);
                break;
            case 3:
                coverageView.onTakePicture(bitmaps);
                break;
            case 4:
                biomassView.onTakePicture(bitmaps);
                break;
        }
    }

    @Override
    public void setShareTargetName(String shareTargetName, Double resultPersent) {

    }

    @Override
    public void setShareCropImageUrl(String cropImageUrl, String color) {

    }

    @Override
    public void setShareTargetUuid(String shareTargetUuid) {

    }

    @Override
    public void setShareTargetId(String leafSimilarId) {

    }

    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void close() {

    }

    /**
     * Target used when modelIndex is 0.
     */
    public void setPlantView(DiscernContract2.PlantView plantView) {
        this.plantView = plantView;
    }

    /**
     * This overload of setPlantView sets the flowers target, which is used when modelIndex is 1.
     */
    public void setPlantView(DiscernContract2.FlowersView flowersView) {
        this.flowersView = flowersView;
    }

    /**
     * Target used when modelIndex is 2; the next two setters serve modes 3 and 4.
     */
    public void setGrassView(DiscernContract2.GrassView grassView) {
        this.grassView = grassView;
    }

    public void setCoverageView(DiscernContract2.CoverageView coverageView) {
        this.coverageView = coverageView;
    }

    public void setBiomassView(DiscernContract2.BiomassView biomassView) {
        this.biomassView = biomassView;
    }

    @Override
    public void onErrorResponse() {
        // Called when recognition fails. Only the step text changes; the loading and back views
        // stay as they are.
        showStep.setText("识别失败，请重新识别");
    }

    @Override
    public void onClose() {
        // Lets a child view return to live preview with the same reset as the back button.
        clossCamera();
    }

    @Override
    public void onPanelState() {
        // Opens the panel to the 0.4 anchor set in initView; while it stays anchored, tab taps are
        // ignored.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }
}

/*
 * Drives a camera identification screen: a picture from the camera or the gallery goes to a local
 * image classifier on a background thread, and the best label appears in a sliding bottom panel
 * with the next two available in a dialog. When the launching intent carries a non-zero
 * "quadratid", confirming a label writes LitePal rows (Resoure for the saved picture, Frequency
 * per plant name, Classify_log plus three Grass_Classify scores) and refreshes the Quadrat_base
 * counts. Otherwise the panel only links to detail screens and can compute biomass through
 * Services.identifyService from a height and a region. State shared across the flow is the
 * recognitions list, the three bitmaps, modelIndex and the type/WikiName pair. The order is: views
 * bind in onCreateView, listeners attach in onActivityCreated, then shutter or gallery,
 * classification, panel, user choice, and finally clossCamera, which resets the screen.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Classify_log;
import com.alvatec.lanzhouandroid.data.litepal.bean.Frequency;
import com.alvatec.lanzhouandroid.data.litepal.bean.Grass_Classify;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Resoure;
import com.alvatec.lanzhouandroid.data.litepal.bean.WikipediaLite;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.tflite.Classifier;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.ui.BaseFragment;
import com.alvatec.lanzhouandroid.ui.chooseimage.ChooseImageActivityV2;
import com.alvatec.lanzhouandroid.ui.grassland.GrasslandDetail2;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail2;
import com.alvatec.lanzhouandroid.util.BitmapUtils;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.SystemUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.InterceptEventRelativeLayout;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenmenix.iflowercamera.SimpleCamera;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import zenvavik.bean.Biomass;
import zenvavik.bean.GrassType;
import zenvavik.service.Services;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.litepal.LitePal;

/**
 * 相机识别
 */
public class DiscernFragment extends BaseFragment implements DiscernContract.View {

    /**
     * Values handed to SimpleCamera.setFlashMode, indexed by mCurrentFlashMode; the drawable array
     * below uses the same index, and both hold three entries, so the modulo 3 in the flash click
     * handler always stays in range.
     */
    private static final String[] FLASH_MODE = {"off", "on", "auto"};

    private static final int[] FLASH_MODE_DRAWABLE = {R.drawable.icon_camera_fl_off, R.drawable.icon_camera_fl_on, R.drawable.icon_camera_fl_a};

    /**
     * Views of the top-result summary, filled by showResultsInBottomSheet.
     */
    @BindView(R.id.discern_bottom_image)
    RoundImageView discernBottomImage;
    @BindView(R.id.discern_bottom_name)
    TextView discernBottomName;
    @BindView(R.id.discern_bottom_layout1)
    LinearLayout discernBottomLayout1;
    @BindView(R.id.discern_bottom_layout2)
    LinearLayout discernBottomLayout2;
    @BindView(R.id.discern_bottom_layout3)
    LinearLayout discernBottomLayout3;
    @BindView(R.id.discern_bottom_layout4)
    LinearLayout discernBottomLayout4;
    @BindView(R.id.discern_bottom_value)
    TextView discernBottomValue;

    @BindView(R.id.discern_bottom_pinyin)
    TextView discernBottomPinyin;
    @BindView(R.id.discern_bottom_genera)
    TextView discernBottomGenera;
    @BindView(R.id.discern_bottom_latin)
    TextView discernBottomLatin;
    @BindView(R.id.discern_bottom_determine)
    TextView discernBottomDetermine;
    @BindView(R.id.discern_bottom_more)
    TextView discernBottomMore;

    /**
     * Region spinner and height input whose values feed calculateBiomass; the result text lands in
     * discernBottomBiomass.
     */
    @BindView(R.id.discern_bottom_calculate)
    NiceSpinner discernBottomCalculate;
    @BindView(R.id.discern_bottom_highly)
    EditText discernBottomHighly;
    @BindView(R.id.discern_bottom_biomass)
    TextView discernBottomBiomass;
    @BindView(R.id.discern_bottom_coverage)
    TextView discernBottomCoverage;
    @BindView(R.id.discern_bottom_discard)
    TextView discernBottomDiscard;
    @BindView(R.id.discern_bottom_more2)
    TextView discernBottomMore2;

    @BindView(R.id.discern_bottom_grass_introduce)
    TextView discernBottomGrassIntroduce;
    @BindView(R.id.discern_bottom_grass_name)
    TextView discernBottomGrassName;
    @BindView(R.id.discern_bottom_grass_latin)
    TextView discernBottomGrassLatin;
    @BindView(R.id.discern_bottom_more3)
    TextView discernBottomMore3;

    /**
     * In quadrat mode initView shows this layout and hides the tab table; without a quadrat it
     * does the opposite.
     */
    @BindView(R.id.discern_bottom_layout)
    LinearLayout discernBottomLayout;
    @BindView(R.id.discern_table_layout)
    LinearLayout discernTableLayout;
    @BindView(R.id.discern_bottom_identification)
    TextView discernBottomIdentification;
    @BindView(R.id.discern_bottom_closs)
    ImageView discernBottomCloss;
    @BindView(R.id.discern_closs)
    ImageView discernCloss;


    @BindView(R.id.simpleCamera)
    SimpleCamera mCameraView;//相机控件
    @BindView(R.id.flashMode)
    ImageView flashMode;
    @BindView(R.id.showStep)
    TextView showStep;
    @BindView(R.id.discern_flashMode)
    LinearLayout discernFlashMode;
    @BindView(R.id.gallery)
    LinearLayout gallery;
    @BindView(R.id.take_pic)
    ImageView takePic;
    @BindView(R.id.fd_bottomCenterContainer)
    FrameLayout fdBottomCenterContainer;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.msgView)
    FrameLayout msgView;
    @BindView(R.id.rl_keep_screen_on)
    InterceptEventRelativeLayout rlKeepScreenOn;
    @BindView(R.id.fd_backView)
    ImageView fdBackView;
    @BindView(R.id.fd_loadingView)
    ProgressBar fdLoadingView;

    /**
     * Bitmaps of the current shot: from the camera callback they are entries 0, 1 and 2 of the
     * returned array; the gallery path puts one bitmap in both source and scaled; clossCamera
     * drops all three.
     */
    private boolean isChoosePhoto;
    private Bitmap mCropBitmap;
    private Bitmap mSrcBitmap;
    /**
     * The scaled bitmap is what the classifier reads; the source bitmap is what saveFile writes to
     * disk.
     */
    private Bitmap mScaleBitmap;
    /**
     * Starts at 0, matching the "off" mode resizeCamera sets on the camera.
     */
    private int mCurrentFlashMode;
    private DiscernContract.Presenter mPresenter;

    /**
     * Stays null when creation fails, and initView then stops before wiring the panel and spinner.
     */
    private Classifier classifier;
    /**
     * 90 minus the display rotation in degrees, e.g. portrait ROTATION_0 gives 90, ROTATION_90
     * gives 0 and ROTATION_270 gives -180; passed with each recognizeImage call.
     */
    private Integer sensorOrientation;
    /**
     * Selected recognition mode, equal to the tapped tab's child index: 1 runs the local
     * classifier, 2 takes the online grass-type branch.
     */
    private int modelIndex = 1;
    private Quadrat quadrat;
    private Quadrat_base quadrat_base;
    /**
     * 0 means no quadrat; any other value is a Quadrat_base id and turns on the database recording
     * paths.
     */
    private int quadratId;
    /**
     * Sent as is in every biomass request together with coverageId.
     */
    private double coverage = 0;
    private long coverageId = 0;
    /**
     * Entries 1 and 2 are what setDialog3 shows.
     */
    private List<GrassType> grassTypesList;
    /**
     * Top three results of the latest classification, best first; filled by
     * showResultsInBottomSheet and read by index by the dialogs and by setClassifier, so those
     * need all three entries present. clossCamera leaves it as it is.
     */
    private List<Classifier.Recognition> recognitions;
    /**
     * Shared by the three result dialogs; each one replaces the reference before showing.
     */
    private Dialog mCameraDialog;

    private Unbinder mUnbinder;
    /**
     * 1 once showResultsInBottomSheet has shown a plant label, 0 after clossCamera; with 1 the
     * image and layout clicks open PlantDetail2, with 2 GrasslandDetail2, each for WikiName.
     */
    private int type = 0;
    private String WikiName = "";
    /**
     * Region names for the biomass spinner; calculateBiomass sends the selected index plus one, so
     * the first entry goes out as area type 1.
     */
    List<String> spinnerData = new LinkedList<>(Arrays.asList("全国区", "东北区", "东南区", "蒙宁区", "青藏高原区", "西北区", "西南区", "中原区"));

    /**
     * ButterKnife binding has to come before initView, which reads the bound views at once.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discern_main_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        recognitions = new ArrayList<>();
        grassTypesList = new ArrayList<>();
        // getIntExtra returns the default 0 when the extra is absent, which selects standalone
        // mode.
        quadratId = getActivity().getIntent().getIntExtra("quadratid", 0);
        // Quadrat mode: hide the tab table, show the recording layout and swap the close icon for
        // the set-aside button.
        if (quadratId != 0) {
            discernTableLayout.setVisibility(View.GONE);
            discernBottomLayout.setVisibility(View.VISIBLE);
            discernBottomMore2.setVisibility(View.GONE);
            discernBottomIdentification.setVisibility(View.VISIBLE);
            discernBottomCloss.setVisibility(View.GONE);
            // Loads the Quadrat_base row and then its parent Quadrat; setFrequencyData later
            // updates this Quadrat_base in place.
            quadrat_base = LitePal.find(Quadrat_base.class, quadratId);
            quadrat = LitePal.find(Quadrat.class, quadrat_base.getQuadrat_id());
        } else {
            discernTableLayout.setVisibility(View.VISIBLE);
            discernBottomLayout.setVisibility(View.GONE);
            discernBottomCloss.setVisibility(View.VISIBLE);
            discernBottomMore2.setVisibility(View.VISIBLE);
            discernBottomIdentification.setVisibility(View.GONE);
        }
        // Asks the camera for 500x500 output and picture quality 2; resizeCamera repeats the same
        // two settings.
        mCameraView.setDstSize(500, 500);
        mCameraView.setPictureQuality(2);
        resizeCamera();
        mCameraView.setOnCameraErrorListener(new SimpleCamera.OnCameraErrorListener() {
            @Override
            public void onError() {
                showErrorDialog();
            }
        });
        // Local TEST model on the CPU with one thread.
        recreateClassifier(Classifier.Model.TEST, Classifier.Device.CPU, 1);
        if (classifier == null) {
            return;
        }
        sensorOrientation = 90 - getScreenOrientation();
        // Touch is off, so only code moves the panel: showResultsInBottomSheet anchors it at 40
        // percent and clossCamera hides it.
        slidingLayout.setAnchorPoint(0.4f);
        slidingLayout.setTouchEnabled(false);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        discernBottomCalculate.attachDataSource(spinnerData);
        // Changing the region recomputes biomass for the current height text; empty text shows
        // 0kg/ha without a request.
        discernBottomCalculate.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                String text = discernBottomHighly.getText().toString().trim();
                if (text.equals("")) {
                    discernBottomBiomass.setText("0kg/ha");
                } else {
                    Double height = Double.parseDouble(text);
                    calculateBiomass(height);
                }
            }
        });
    }

    /**
     * Converts the display's Surface rotation constant into degrees; any value outside the three
     * listed cases counts as 0.
     */
    protected int getScreenOrientation() {
        switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_90:
                return 90;
            default:
                return 0;
        }
    }

    /**
     * Fills a bottom dialog with the second and third results, each with family, genus, Latin name
     * and image from the first WikipediaLite row whose labelName matches. Tapping one records that
     * label as the user's choice in the quadrat tables and resets the camera.
     */
    private void setDialog() {
        mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        LinearLayout mMenuView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.other_results_layout, null);
        LinearLayout other_results_layout1 = mMenuView.findViewById(R.id.other_results_layout1);
        LinearLayout other_results_layout2 = mMenuView.findViewById(R.id.other_results_layout2);
        TextView other_results_value = mMenuView.findViewById(R.id.other_results_value);
        TextView other_results_value2 = mMenuView.findViewById(R.id.other_results_value2);
        TextView other_results_name = mMenuView.findViewById(R.id.other_results_name);
        TextView other_results_name2 = mMenuView.findViewById(R.id.other_results_name2);
        RoundImageView other_results_image = mMenuView.findViewById(R.id.other_results_image);
        RoundImageView other_results_image2 = mMenuView.findViewById(R.id.other_results_image2);
        TextView other_results_genera = mMenuView.findViewById(R.id.other_results_genera);
        TextView other_results_genera2 = mMenuView.findViewById(R.id.other_results_genera2);
        TextView other_results_latin = mMenuView.findViewById(R.id.other_results_latin);
        TextView other_results_latin2 = mMenuView.findViewById(R.id.other_results_latin2);

        Classifier.Recognition recognition1 = recognitions.get(1);
        if (recognition1 != null) {
            if (recognition1.getTitle() != null) {
                other_results_name.setText(recognition1.getTitle());
                // With no matching wiki row only the name and confidence are set; the other fields
                // keep the layout's defaults.
                List<WikipediaLite> wikis = LitePal.where("labelName = ?", recognition1.getTitle()).find(WikipediaLite.class);
                if (wikis.size() != 0) {
                    WikipediaLite wiki = wikis.get(0);
                    other_results_genera.setText(wiki.getFamilyCn() + " " + wiki.getGenusCn());
                    other_results_latin.setText(wiki.getNameLt());
                    if (wiki.getImagePath() != null) {
                        ImageLoader.getInstance().displayImage("file://" + wiki.getImagePath(), other_results_image);
                    }
                }
            }
            if (recognition1.getConfidence() != null) {
                // Confidence is a fraction shown as a percentage with two decimals, e.g. 0.8734
                // becomes "可信度87.34%".
                other_results_value.setText("可信度" + String.format("%.2f", (recognition1.getConfidence() * 100)) + "%");
            }
        }

        Classifier.Recognition recognition2 = recognitions.get(2);
        if (recognition2 != null) {
            if (recognition2.getTitle() != null) {
                other_results_name2.setText(recognition2.getTitle());
                List<WikipediaLite> wikis = LitePal.where("labelName = ?", recognition2.getTitle()).find(WikipediaLite.class);
                if (wikis.size() != 0) {
                    WikipediaLite wiki = wikis.get(0);
                    other_results_genera2.setText(wiki.getFamilyCn() + " " + wiki.getGenusCn());
                    other_results_latin2.setText(wiki.getNameLt());
                    if (wiki.getImagePath() != null) {
                        ImageLoader.getInstance().displayImage("file://" + wiki.getImagePath(), other_results_image2);
                    }
                }
            }
            if (recognition2.getConfidence() != null) {
                other_results_value2.setText("可信度" + String.format("%.2f", (recognition2.getConfidence() * 100)) + "%");
            }
        }
        other_results_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setFrequencyData saves the picture and returns its Resoure id; passing that id
                // on makes setClassifier reuse the file rather than write a second one.
                int imageId = setFrequencyData(other_results_name.getText().toString().trim());
                setClassifier(other_results_name.getText().toString().trim(), 1, imageId);
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
                clossCamera();
            }
        });

        other_results_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int imageId = setFrequencyData(other_results_name2.getText().toString().trim());
                setClassifier(other_results_name2.getText().toString().trim(), 1, imageId);
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
                clossCamera();
            }
        });
        // Dialog sits at the bottom, spans the full screen width and takes the menu's natural
        // height, measured with unspecified (0) measure specs.
        mCameraDialog.setContentView(mMenuView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        mMenuView.measure(0, 0);
        lp.height = mMenuView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Same dialog layout and lookups as setDialog, but a tap only opens PlantDetail2 for the
     * chosen label and records nothing; reached from the standalone panel's more button.
     */
    private void setDialog2() {
        mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        LinearLayout mMenuView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.other_results_layout, null);
        LinearLayout other_results_layout1 = mMenuView.findViewById(R.id.other_results_layout1);
        LinearLayout other_results_layout2 = mMenuView.findViewById(R.id.other_results_layout2);
        TextView other_results_value = mMenuView.findViewById(R.id.other_results_value);
        TextView other_results_value2 = mMenuView.findViewById(R.id.other_results_value2);
        TextView other_results_name = mMenuView.findViewById(R.id.other_results_name);
        TextView other_results_name2 = mMenuView.findViewById(R.id.other_results_name2);
        RoundImageView other_results_image = mMenuView.findViewById(R.id.other_results_image);
        RoundImageView other_results_image2 = mMenuView.findViewById(R.id.other_results_image2);
        TextView other_results_genera = mMenuView.findViewById(R.id.other_results_genera);
        TextView other_results_genera2 = mMenuView.findViewById(R.id.other_results_genera2);
        TextView other_results_latin = mMenuView.findViewById(R.id.other_results_latin);
        TextView other_results_latin2 = mMenuView.findViewById(R.id.other_results_latin2);
        Classifier.Recognition recognition1 = recognitions.get(1);
        List<WikipediaLite> wikis1 = LitePal.where("labelName = ?", recognition1.getTitle()).find(WikipediaLite.class);
        if (recognition1 != null) {
            if (recognition1.getTitle() != null) {
                other_results_name.setText(recognition1.getTitle());
                if (wikis1.size() != 0) {
                    WikipediaLite wiki1 = wikis1.get(0);
                    other_results_genera.setText(wiki1.getFamilyCn() + " " + wiki1.getGenusCn());
                    other_results_latin.setText(wiki1.getNameLt());
                    if (wiki1.getImagePath() != null) {
                        ImageLoader.getInstance().displayImage("file://" + wiki1.getImagePath(), other_results_image);
                    }
                }
            }
            if (recognition1.getConfidence() != null) {
                other_results_value.setText("可信度" + String.format("%.2f", (recognition1.getConfidence() * 100)) + "%");
            }
        }
        Classifier.Recognition recognition2 = recognitions.get(2);
        List<WikipediaLite> wikis2 = LitePal.where("labelName = ?", recognition2.getTitle()).find(WikipediaLite.class);
        if (recognition2 != null) {
            if (recognition2.getTitle() != null) {
                other_results_name2.setText(recognition2.getTitle());
                if (wikis2.size() != 0) {
                    WikipediaLite wiki2 = wikis2.get(0);
                    other_results_genera2.setText(wiki2.getFamilyCn() + " " + wiki2.getGenusCn());
                    other_results_latin2.setText(wiki2.getNameLt());
                    if (wiki2.getImagePath() != null) {
                        ImageLoader.getInstance().displayImage("file://" + wiki2.getImagePath(), other_results_image2);
                    }
                }
            }
            if (recognition2.getConfidence() != null) {
                other_results_value2.setText("可信度" + String.format("%.2f", (recognition2.getConfidence() * 100)) + "%");
            }
        }
        other_results_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
                PlantDetail2.launcher(getContext(), recognition1.getTitle());
            }
        });

        other_results_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
                PlantDetail2.launcher(getContext(), recognition2.getTitle());
            }
        });
        mCameraDialog.setContentView(mMenuView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        mMenuView.measure(0, 0);
        lp.height = mMenuView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Same dialog built from grassTypesList entries 1 and 2, with tap opening GrasslandDetail2.
     * With fewer than two entries it returns before anything is shown; with exactly two it fills
     * the first row and then returns, also without showing.
     */
    private void setDialog3() {
        mCameraDialog = new Dialog(getContext(), R.style.BottomDialog);
        LinearLayout mMenuView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.other_results_layout, null);
        LinearLayout other_results_layout1 = mMenuView.findViewById(R.id.other_results_layout1);
        LinearLayout other_results_layout2 = mMenuView.findViewById(R.id.other_results_layout2);
        TextView other_results_value = mMenuView.findViewById(R.id.other_results_value);
        TextView other_results_value2 = mMenuView.findViewById(R.id.other_results_value2);
        TextView other_results_name = mMenuView.findViewById(R.id.other_results_name);
        TextView other_results_name2 = mMenuView.findViewById(R.id.other_results_name2);
        RoundImageView other_results_image = mMenuView.findViewById(R.id.other_results_image);
        RoundImageView other_results_image2 = mMenuView.findViewById(R.id.other_results_image2);
        TextView other_results_genera = mMenuView.findViewById(R.id.other_results_genera);
        TextView other_results_genera2 = mMenuView.findViewById(R.id.other_results_genera2);
        TextView other_results_latin = mMenuView.findViewById(R.id.other_results_latin);
        TextView other_results_latin2 = mMenuView.findViewById(R.id.other_results_latin2);
        if (grassTypesList.size() < 2) {
            return;
        }
        GrassType grassType1 = grassTypesList.get(1);
        if (grassType1 != null) {
            if (grassType1.getName() != null) {
                other_results_name.setText(grassType1.getName());
                String intro = grassType1.getDescription();
                if (intro != null) {
                    // Descriptions over 15 characters are cut to the first 15 plus "...", e.g. a
                    // 20-character text shows 15 characters and the ellipsis.
                    if (intro.length() > 15) {
                        intro = intro.substring(0, 15) + "...";
                    }
                    other_results_genera.setText(intro);
                }
                other_results_latin.setText(grassType1.getNameLt());
                if (grassType1.getPictureModel() != null) {
                    ImageLoader.getInstance().displayImage(grassType1.getPictureModel().getPictureSmall(), other_results_image);
                }
            }
            if (grassType1.getScore() != 0) {
                // The score is cast to int, so 87.9 shows as "可信度87%"; a score of 0 leaves the
                // layout's default text.
                other_results_value.setText("可信度" + (int) grassType1.getScore() + "%");
            }
        }
        if (grassTypesList.size() < 3) {
            return;
        }
        GrassType grassType2 = grassTypesList.get(2);
        if (grassType2 != null) {
            if (grassType2.getName() != null) {
                other_results_name2.setText(grassType2.getName());
                String intro = grassType2.getDescription();
                if (intro != null && intro.length() > 15) {
                    intro = intro.substring(0, 15) + "...";
                }
                other_results_genera2.setText(intro);
                other_results_latin2.setText(grassType2.getNameLt());
                if (grassType2.getPictureModel() != null) {
                    ImageLoader.getInstance().displayImage(grassType2.getPictureModel().getPictureSmall(), other_results_image2);
                }
            }
            if (grassType2.getScore() != 0) {
                other_results_value2.setText("可信度" + (int) grassType2.getScore() + "%");
            }
        }
        other_results_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
                GrasslandDetail2.launcher(getContext(), grassType1.getName());
            }
        });

        other_results_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraDialog != null && mCameraDialog.isShowing()) {
                    mCameraDialog.dismiss();
                }
                GrasslandDetail2.launcher(getContext(), grassType2.getName());
            }
        });
        mCameraDialog.setContentView(mMenuView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        mMenuView.measure(0, 0);
        lp.height = mMenuView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Sets the preview height to screen width times the ratio stored in DataCenter, e.g. a 1080 px
     * wide screen with ratio 1.5 gets 1620 px. When the camera reports its preview size, the new
     * ratio is stored and the same LayoutParams object is updated.
     */
    private void resizeCamera() {
        final int screenWidth = (int) getResources().getDisplayMetrics().widthPixels;
        final RelativeLayout.LayoutParams cameraLayout = (RelativeLayout.LayoutParams) mCameraView.getLayoutParams();
        cameraLayout.height = (int) (screenWidth * DataCenter.getInstance().getCameraPreviewRatio());
        mCameraView.setDstSize(500, 500);
        mCameraView.setCameraSizeListener(new SimpleCamera.OnCameraSizeListener() {

            @Override
            public void onPreview(int ratioWidth, int ratioHeight) {
                DataCenter.getInstance().setCameraPreviewRatio(ratioWidth, ratioHeight);
                cameraLayout.height = (int) (screenWidth * DataCenter.getInstance().getCameraPreviewRatio());
            }

            @Override
            public void onPicture(int ratioWidth, int ratioHeight) {

            }
        });


        mCameraView.setPictureQuality(2);
        mCameraView.setFlashMode("off");
    }


    /**
     * Closes any existing classifier first so its resources are released before a new one is
     * built. Quantized models on the GPU are refused and leave classifier null, as does a load
     * failure.
     */
    private void recreateClassifier(Classifier.Model model, Classifier.Device device, int numThreads) {
        if (classifier != null) {
            classifier.close();
            classifier = null;
        }
        if (device == Classifier.Device.GPU
                && (model == Classifier.Model.QUANTIZED_MOBILENET || model == Classifier.Model.QUANTIZED_EFFICIENTNET)) {
            return;
        }
        try {
            classifier = Classifier.create(getActivity(), model, device, numThreads);
        } catch (IOException e) {
            // classifier stays null
        }
    }


    /**
     * Confirmation dialog for setting the picture aside. OK logs the top name with identify flag 0
     * and image id 0, so setClassifier saves a fresh file; no Frequency row is touched, so the
     * picture stays out of the quadrat's counts.
     */
    private void setDialog(String title, String message) {
        final BaseDialog mBaseDialog = BaseDialog.newInstance(title, message);
        mBaseDialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
            @Override
            public void onBaseOk(boolean isClose) {
                String plantName = discernBottomName.getText().toString().trim();
                setClassifier(plantName, 0, 0);
                clossCamera();
            }
        });
        mBaseDialog.show(getFragmentManager(), "");
    }

    /**
     * Listener setup waits until here, after onCreateView has bound the tab table and height
     * input.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLister();
    }

    /**
     * Removing the pending message stops the handler from touching views after unbinding; the
     * classifier is closed because initView builds a new one each time the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(1);
        if (classifier != null) {
            classifier.close();
            classifier = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    //添加点击事件
    private void initLister() {
        for (int i = 1; i < discernTableLayout.getChildCount(); i++) {
            final int finalI = i;
            LinearLayout childAt = (LinearLayout) discernTableLayout.getChildAt(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While a result is anchored the mode cannot change, since the open panel
                    // belongs to the current result.
                    if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        return;
                    }
                    if (finalI != 1) {
                        // Modes other than 1 need a network; without one modelIndex falls back to
                        // 1, a toast is shown, and the tab highlight is left unchanged.
                        if (!SystemUtils.checkNetworkState()) {
                            modelIndex = 1;
                            ToastUtils.showShortToast("此识别仅在线可用");
                            return;
                        }
                    }
                    modelIndex = finalI;
                    switchTopTbale(view);
                }
            });
        }
        discernBottomHighly.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the spinner: empty or unparseable text shows 0kg/ha, anything else
                // is parsed and sent for a new calculation on every edit.
                if (editable.toString().trim().equals("")) {
                    discernBottomBiomass.setText("0kg/ha");
                } else {
                    try {
                        Double height = Double.parseDouble(editable.toString().trim());
                        calculateBiomass(height);
                    } catch (NumberFormatException e) {
                        discernBottomBiomass.setText("0kg/ha");
                    }
                }
            }
        });
    }

    /**
     * Builds a Biomass request from the spinner index plus one (e.g. "东北区", index 1, becomes area
     * type 2), coverage, height and coverageId, and sends it asynchronously. A reply's value is
     * shown with three decimals, e.g. 1234.5 becomes "1234.500kg/ha"; an error shows 0kg/ha. Each
     * edit sends its own request, and the label shows whichever reply is handled last.
     */
    private void calculateBiomass(Double height) {
        Biomass biomass = new Biomass();
        biomass.setAreaType(discernBottomCalculate.getSelectedIndex() + 1);
        biomass.setCoverage(coverage);
        biomass.setHeight(height);
        biomass.setCoverageId(coverageId);
        Services.identifyService.calculateBiomass(biomass)
                .enqueue(new ListenerCallback<Response<Biomass>>() {
                    @Override
                    public void onResponse(Response<Biomass> response) {
                        Biomass data = response.getPayload();
                        discernBottomBiomass.setText(String.format("%.3f", data.getValue()) + "kg/ha");
                    }

                    @Override
                    public void onErrorResponse(InvocationError error) {
                        discernBottomBiomass.setText("0kg/ha");
                    }
                });
    }


    /**
     * Each tab is a LinearLayout whose child 0 is the label and child 1 the underline; INVISIBLE
     * rather than GONE keeps every tab the same height.
     */
    private void switchTopTbale(View view) {
        for (int i = 1; i < discernTableLayout.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) discernTableLayout.getChildAt(i);
            TextView textView = (TextView) childAt.getChildAt(0);
            View line = childAt.getChildAt(1);
            if (childAt == view) {
                textView.setTextColor(Color.WHITE);
                line.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.discern_not_selected_color));
                line.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Not cancelable, and its only button finishes the activity, so a camera error always leaves
     * the screen.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.permission_camera_error));
        builder.setNegativeButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 初始化Fragment
     */
    public static DiscernFragment newInstance() {
        return new DiscernFragment();
    }

    /**
     * Shutter path. A null result leaves the screen untouched. The network check happens before
     * the loading state starts, so an offline online-mode shot leaves the controls visible.
     */
    private void onTackPicClick() {
        isChoosePhoto = false;
        mCameraView.takePicture(7, new SimpleCamera.BitmapCallback<Bitmap[]>() {
            @Override
            public void onResult(Bitmap[] data) {
                if (data == null) {
                    return;
                }

                if (modelIndex != 1) {
                    if (!SystemUtils.checkNetworkState()) {
                        ToastUtils.showShortToast("此识别仅在线可用");
                        return;
                    }
                }

                // The loading state begins only once the picture exists and recognition is
                // allowed.
                showStep.setText("识别中...");
                TackPicView();


                mSrcBitmap = data[0];
                mCropBitmap = data[1];
                mScaleBitmap = data[2];

                switch (modelIndex) {
                    case 1://目力可测（在线/本地）
                        // The local model runs here whatever the network state, as in the
                        // gallery path.
                        initThread();
                        break;
                    case 2://草地识别（在线）
                        onTackGrassType();
                        break;
                }

                // Only standalone mode, and only with the save-image preference on, passes the
                // source and scaled bitmaps to the presenter; quadrat mode saves pictures through
                // saveFile when a result is confirmed.
                if (quadratId == 0) {
                    if (DataCenter.getInstance().getSaveImage()) {
                        mPresenter.saveBitmap(mSrcBitmap, mScaleBitmap, null);
                    }
                }

            }
        });
    }

    /**
     * Hides the shutter, gallery and flash controls and shows the spinner; one second later
     * handler message 1 swaps the spinner for the back button, so a slow recognition can still be
     * cancelled.
     */
    private void TackPicView() {
        takePic.setVisibility(View.GONE);
        fdLoadingView.setVisibility(View.VISIBLE);
        gallery.setVisibility(View.GONE);
        discernFlashMode.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Removing message 1 first keeps a late message from showing the back button again after the
     * reset.
     */
    private void TackPicVisbleView() {
        handler.removeMessages(1);
        takePic.setVisibility(View.VISIBLE);
        fdBackView.setVisibility(View.GONE);
        fdLoadingView.setVisibility(View.GONE);
        gallery.setVisibility(View.VISIBLE);
        discernFlashMode.setVisibility(View.VISIBLE);
    }

    // Only encodes the picture; the result is not used
    private void onTackGrassType() {
        BitmapUtils.convertToBase64(mScaleBitmap).replace("\n", "");
    }


    /**
     * Runs recognition off the UI thread and posts the results back; the getView check drops them
     * if the fragment's view was destroyed meanwhile.
     */
    private void initThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<Classifier.Recognition> results = classifier.recognizeImage(mScaleBitmap, sensorOrientation);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        showResultsInBottomSheet(results);
                    }
                });
            }
        }.start();

    }

    /**
     * Built with the looper of the thread that constructs the fragment; message 1 is the delayed
     * loading-to-back-button swap posted by TackPicView.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 1:
                    fdLoadingView.setVisibility(View.GONE);
                    fdBackView.setVisibility(View.VISIBLE);
                    break;
            }
            return false;
        }
    });

    /**
     * Needs at least three results; with fewer it returns before anything changes, leaving the
     * loading state until the back button is used.
     */
    private void showResultsInBottomSheet(List<Classifier.Recognition> results) {
        if (results == null || results.size() < 3) {
            return;
        }
        recognitions.clear();
        Classifier.Recognition recognition0 = results.get(0);
        if (recognition0 != null) {
            if (recognition0.getTitle() != null) {
                discernBottomName.setText(recognition0.getTitle());
                List<WikipediaLite> wikis = LitePal.where("labelName = ?", recognition0.getTitle()).find(WikipediaLite.class);
                // Marks the panel as showing a plant so the image and layout clicks open
                // PlantDetail2 for this label.
                this.type = 1;
                this.WikiName = recognition0.getTitle();
                if (wikis.size() != 0) {
                    WikipediaLite wiki = wikis.get(0);
                    discernBottomGenera.setText(wiki.getFamilyCn() + " " + wiki.getGenusCn());
                    discernBottomPinyin.setText(wiki.getPinyin());
                    discernBottomLatin.setText(wiki.getNameLt());
                    if (wiki.getImagePath() != null) {
                        ImageLoader.getInstance().displayImage("file://" + wiki.getImagePath(), discernBottomImage);
                    } else {
                        discernBottomImage.setImageResource(R.drawable.zanwu);
                    }
                } else {
                    discernBottomImage.setImageResource(R.drawable.zanwu);
                    discernBottomGenera.setText("");
                    discernBottomPinyin.setText("");
                    discernBottomLatin.setText("");
                }

            }
            if (recognition0.getConfidence() != null) {
                discernBottomValue.setText("可信度" + String.format("%.2f", (recognition0.getConfidence() * 100)) + "%");
            }

        }
        // Anchoring the panel also blocks tab switching, because the tab listener returns while
        // ANCHORED.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        // recognitions is cleared at the start and refilled here with exactly three entries, which
        // the dialogs and setClassifier read by index.
        recognitions.add(results.get(0));
        recognitions.add(results.get(1));
        recognitions.add(results.get(2));
        discernBottomLayout1.setVisibility(View.VISIBLE);
        discernBottomLayout3.setVisibility(View.GONE);
        discernBottomLayout2.setVisibility(View.GONE);
        discernBottomLayout4.setVisibility(View.VISIBLE);
    }

    /**
     * The null check covers calls made after the bound views are gone.
     */
    private void startCameraPreview() {
        if (mCameraView != null) {
            mCameraView.startPreview();
        }
    }

    //结果文件保存
    private int saveFile() {
        String name = UUID.randomUUID().toString();
        try {
            String path = FileUtils.saveFile(mSrcBitmap, FileUtils.getFlowerSrcDir(), name + "_src.jpg");
            Resoure resoure = new Resoure();
            resoure.setUuid_name(name);
            resoure.setPath(path);
            resoure.setQuadrat_id(quadratId);
            resoure.setOriginal_name(name + "_src.jpg");
            resoure.setType("jpg");
            resoure.save();
            return resoure.getId();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the screen to its ready state: controls back, panel hidden, bitmaps dropped, type
     * and WikiName cleared, prompt restored and preview restarted.
     */
    private void clossCamera() {
        TackPicVisbleView();
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        mSrcBitmap = null;
        mCropBitmap = null;
        mScaleBitmap = null;
        this.type = 0;
        this.WikiName = "";
        showStep.setText("请将主体放入框内拍摄");
        startCameraPreview();
    }

    //统计图片识别频率
    private int setFrequencyData(String name) {
        List<Frequency> frequencies = LitePal.where(" plant_name = ? and quadrat_id = ?", name, quadratId + "").find(Frequency.class);
        int imageid = saveFile();
        if (frequencies.size() == 0) {
            Frequency frequency = new Frequency();
            frequency.setPlant_name(name);
            frequency.setQuadrat_id(quadratId);
            frequency.setOriginal_value(1);
            frequency.setImage_ids(imageid + "");
            frequency.save();
        } else {
            Frequency frequency = frequencies.get(0);
            frequency.setOriginal_value(frequency.getOriginal_value() + 1);
            if (frequency.getImage_ids() != null) {
                String ids = frequency.getImage_ids() + "," + imageid;
                frequency.setImage_ids(ids);
            } else {
                frequency.setImage_ids(imageid + "");
            }

            frequency.update(frequency.getId());
        }
        // The number of Frequency rows for the quadrat, one per distinct name, is written as both
        // the classify number and the plant number; this needs quadrat_base, which initView loads
        // only in quadrat mode.
        List<Frequency> frequencys2 = LitePal.where("quadrat_id = ?", quadratId + "").find(Frequency.class);

        this.quadrat_base.setClassify_Number(frequencys2.size());
        this.quadrat_base.setPlant_number(frequencys2.size());
        this.quadrat_base.update(this.quadrat_base.getId());
        return imageid;
    }

    /**
     * Logs one decision: plant_name is the name the user picked, classify is the model's top
     * label, picture is the given image id or a freshly saved one when 0, and identify is the flag
     * (1 from confirmation, 0 from set-aside).
     */
    private void setClassifier(String name, int type, int imageId) {
        Classifier.Recognition recognition0 = recognitions.get(0);
        Classify_log classify_log = new Classify_log();
        classify_log.setPlant_name(name);
        classify_log.setClassify(recognition0.getTitle());
        classify_log.setQuadrat_id(quadratId);
        if (imageId == 0) {
            classify_log.setPicture(saveFile());
        } else {
            classify_log.setPicture(imageId);
        }
        classify_log.setIdentify(type);
        // The log must be saved before its id is used, since the Grass_Classify rows link to it.
        classify_log.save();
        Grass_Classify grass_classify = new Grass_Classify();
        grass_classify.setClassify_log_id(classify_log.getId());
        grass_classify.setName(recognition0.getTitle());
        // Confidence times 100, e.g. 0.5 becomes 50.0; the three rows keep the model's top three
        // for this decision.
        grass_classify.setScore(recognition0.getConfidence() * 100);
        grass_classify.save();
        Classifier.Recognition recognition1 = recognitions.get(1);
        Grass_Classify grass_classify2 = new Grass_Classify();
        grass_classify2.setClassify_log_id(classify_log.getId());
        grass_classify2.setName(recognition1.getTitle());
        grass_classify2.setScore(recognition1.getConfidence() * 100);
        grass_classify2.save();
        Classifier.Recognition recognition2 = recognitions.get(2);
        Grass_Classify grass_classify3 = new Grass_Classify();
        grass_classify3.setClassify_log_id(classify_log.getId());
        grass_classify3.setName(recognition2.getTitle());
        grass_classify3.setScore(recognition2.getConfidence() * 100);
        grass_classify3.save();
    }

    /**
     * Single ButterKnife click dispatcher for the panel, dialog triggers, camera controls and
     * close buttons.
     */
    @OnClick({R.id.discern_bottom_determine, R.id.discern_bottom_more, R.id.discern_flashMode, R.id.gallery, R.id.take_pic, R.id.discern_bottom_image, R.id.discern_closs, R.id.discern_bottom_more2, R.id.discern_bottom_more3, R.id.discern_bottom_discard, R.id.discern_bottom_closs, R.id.discern_bottom_layout4, R.id.fd_backView, R.id.discern_bottom_layout3, R.id.discern_bottom_identification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discern_bottom_determine:
                String plantName = discernBottomName.getText().toString().trim();
                // The argument setFrequencyData runs first and saves the picture, and
                // setClassifier reuses that image id.
                setClassifier(plantName, 1, setFrequencyData(plantName));
                clossCamera();
                break;
            case R.id.discern_bottom_more:
                setDialog();
                break;
            case R.id.discern_flashMode:
                // Cycles 0, 1, 2, 0, i.e. off, on, auto, off, and stores the choice in DataCenter.
                mCurrentFlashMode = (mCurrentFlashMode + 1) % 3;
                mCameraView.setFlashMode(FLASH_MODE[mCurrentFlashMode]);
                flashMode.setImageResource(FLASH_MODE_DRAWABLE[mCurrentFlashMode]);
                DataCenter.getInstance().setCameraFlashModel(mCurrentFlashMode);
                break;
            case R.id.gallery:
                // The chosen image comes back from the presenter through setTensorflowBitmap.
                mPresenter.openGallery();
                break;
            case R.id.take_pic:
                onTackPicClick();
                break;
            case R.id.discern_bottom_more2:
                setDialog2();
                break;
            case R.id.discern_bottom_more3:
                setDialog3();
                break;
            case R.id.discern_closs:
                getActivity().finish();
                break;
            case R.id.discern_bottom_image:
                // With type 0 (nothing shown yet, or after a reset) the click does nothing.
                if (this.type == 1) {
                    PlantDetail2.launcher(getContext(), this.WikiName);
                } else if (this.type == 2) {
                    GrasslandDetail2.launcher(getContext(), this.WikiName);
                }
                break;
            case R.id.discern_bottom_closs:
                clossCamera();
                break;
            case R.id.fd_backView:
                clossCamera();
                break;
            case R.id.discern_bottom_layout3:
                if (this.type == 1) {
                    PlantDetail2.launcher(getContext(), this.WikiName);
                } else if (this.type == 2) {
                    GrasslandDetail2.launcher(getContext(), this.WikiName);
                }
                break;
            case R.id.discern_bottom_layout4:
                if (this.type == 1) {
                    PlantDetail2.launcher(getContext(), this.WikiName);
                } else if (this.type == 2) {
                    GrasslandDetail2.launcher(getContext(), this.WikiName);
                }
                break;
            case R.id.discern_bottom_discard:
                clossCamera();
                break;
            case R.id.discern_bottom_identification:
                setDialog("提示", "当前图片，加入待鉴定图库，不再参与当前结果统计，是否确认？");
                break;
        }
    }

    @Override
    public void setPresenter(DiscernContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Opens the image chooser in single-selection mode; the result returns to the hosting activity
     * under reqCode.
     */
    @Override
    public void showGalleryUI(int reqCode) {
        ChooseImageActivityV2.launchForResult(getActivity(), reqCode, ChooseImageActivityV2.MODE_TYPE.SINGLE);
    }

    @Override
    public void showCropUI(Intent intent, int reqCode) {
        // Without a matching activity the crop intent is skipped rather than started, which would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            return;
        }
        getActivity().startActivityForResult(intent, reqCode);
    }

    @Override
    public void setShareCropImageUrl(final String serverFilePath, final String localFilePath) {

    }

    @Override
    public void setShareTargetName(String targetName, final Double targetScore) {

    }

    @Override
    public void setShareTargetId(String targetId) {
    }

    @Override
    public void setShareTargetUuid(String targetUuid) {
    }

    /**
     * Passes the frame image path to the camera as its mask on every SDK level.
     */
    @Override
    public void showFrameView(String frameImg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCameraView.setMaskImage(frameImg, null);
        } else {
            mCameraView.setMaskImage(frameImg, null);
        }
    }

    @Override
    public void showTakePicUI() {
    }

    @Override
    public void close() {
    }

    /**
     * Gallery path: same checks and dispatch as the shutter callback, but the one bitmap acts as
     * both source and scaled image, and no presenter save is made.
     */
    @Override
    public void setTensorflowBitmap(Bitmap scaleBitmap) {

        if (modelIndex != 1) {
            if (!SystemUtils.checkNetworkState()) {
                ToastUtils.showShortToast("此识别仅在线可用");
                return;
            }
        }

        showStep.setText("识别中...");
        TackPicView();

        mSrcBitmap = scaleBitmap;
        mScaleBitmap = scaleBitmap;

        switch (modelIndex) {
            case 1://目力可测（在线/本地）
                initThread();
                break;
            case 2://草地识别（在线）
                onTackGrassType();
                break;
        }
    }

    /**
     * This and the other empty DiscernContract.View callbacks do nothing here, so presenter calls
     * to them leave the screen unchanged.
     */
    @Override
    public void noNetwork() {
    }

    @Override
    public void showInfoUI() {
    }

    @Override
    public void showDiscernStep(String step) {
    }

    @Override
    public void showUnknownUI(String errMsg) {
    }

    @Override
    public void Network() {
    }

    @Override
    public void showHelperMessage(String msg) {
    }
}

/*
 * Shows one saved quadrat record as a tabbed form and acts as the host for its pages. onCreate
 * binds views, restores the pending camera file, then initData loads the Quadrat_base, Quadrat and
 * Project rows. initData builds the pages: base, plant (only when the project's plantFlag is not
 * 0) and other. The pages ask for pictures or species through callbacks. The activity then starts
 * the gallery, the camera or the search list, and hands each result back through the
 * quadratInformation interfaces, choosing by the current page. Leaving rereads the record and asks
 * for confirmation while key values are still unset.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Project;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.ui.BaseDialog;
import com.alvatec.lanzhouandroid.ui.FragmentMainAdapter;
import com.alvatec.lanzhouandroid.ui.SeachListActivity;
import com.alvatec.lanzhouandroid.ui.chooseimage.ChooseImageActivityV2;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.litepal.LitePal;

public class QuadratInformationForm extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Request codes for startActivityForResult. onActivityResult tells the three returning screens
     * apart by these values.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int QUADRAT_CHOOSE_IMAGE = 2;
    private static final int SEARCG_LIST = 3;
    private Dialog mCameraDialog;
    /**
     * Receives picture results while page 0 is shown.
     */
    private quadratInformation quadratInformation;
    /**
     * Row id of the Quadrat_base record. It comes from the "id" intent extra and defaults to 1
     * when that extra is missing.
     */
    private int quadratId;
    /**
     * Receives picture results on any page but 0, and every species selection.
     */
    private quadratInformation quadratInformation2;
    private Quadrat_base quadratBase;
    private Quadrat quadrat;
    /**
     * pathId and imageFile describe the capture in progress. openCamera sets them, and they are
     * saved with the instance state.
     */
    private String mCameraImagePath;
    private File imageFile;
    private String pathId;
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * 相机拍
     */
    private Uri mCameraUri;

    @BindView(R.id.quadrat_information_tab2)
    LinearLayout quadratInformationTab2;
    @BindView(R.id.quadrat_information_page)
    ViewPager quadratInformationPage;
    @BindView(R.id.information_load_layout)
    LinearLayout informationLoadLayout;
    @BindView(R.id.quadrat_information_tab_layout)
    LinearLayout quadratInformationTabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quadrat_information_main_form);
        ButterKnife.bind(this);
        initPhotoError();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Read before initData, which loads every row from this id.
        quadratId = getIntent().getIntExtra("id", 1);
        // The camera runs in another activity, so this one can be recreated before the result
        // arrives. Restoring pathId and imageFile lets onActivityResult still find the captured
        // file.
        if (savedInstanceState != null) {
            pathId = savedInstanceState.getString("pathId");
            String imagePath = savedInstanceState.getString("imageFile");
            if (imagePath != null) {
                imageFile = new File(imagePath);
            }
        }
        initData();
        // Runs after initData, when the tab views are bound and the pages exist.
        initLister();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pathId", pathId);
        // Only saved once a capture has begun. Before that imageFile is null.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    private void initLister() {
        // Each tab child is given its own index in the final local, so that a click selects the
        // matching page. The ViewPager's listener then calls switchTopTbale again through
        // onPageSelected.
        for (int i = 0; i < quadratInformationTabLayout.getChildCount(); i++) {
            final int tabIndex = i;
            LinearLayout linearLayout = (LinearLayout) quadratInformationTabLayout.getChildAt(i);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTopTbale(tabIndex);
                    quadratInformationPage.setCurrentItem(tabIndex);
                }
            });
        }
    }

    /**
     * Highlights the tab that matches a page index. It expects each tab child to be a LinearLayout
     * whose first child is the TextView label and whose second child is the underline view.
     */
    private void switchTopTbale(int index) {
        // When plantFlag is 0, the plant tab is GONE but still child 1, and the pager has only two
        // pages. Page 1 is then the "other" page, so it maps to tab child 2. For example,
        // plantFlag 0 and position 1 gives index 2.
        if (plantFlag == 0 && index == 1) {
            index++;
        }
        for (int i = 0; i < quadratInformationTabLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) quadratInformationTabLayout.getChildAt(i);
            TextView textView = (TextView) linearLayout.getChildAt(0);
            View view = linearLayout.getChildAt(1);
            // The selected tab gets the selected color, the selected size in pixels, fake bold and
            // a visible underline. The others get the plain style and an INVISIBLE underline,
            // which still keeps its space in the layout.
            if (i == index) {
                textView.setTextColor(getResources().getColor(R.color.project_item_selected));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.project_item_selected));
                textView.getPaint().setFakeBoldText(true);
                view.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.project_not_item_selected));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.project_item_not_selected));
                textView.getPaint().setFakeBoldText(false);
                view.setVisibility(View.INVISIBLE);
            }
        }

    }


    public void setQuadratInformation(quadratInformation quadratInformation) {
        this.quadratInformation = quadratInformation;
    }

    public void setQuadratInformation2(quadratInformation quadratInformation2) {
        this.quadratInformation2 = quadratInformation2;
    }


    @OnClick(R.id.quadrat_information_closs)
    public void onViewClicked(View view) {
        // Only the close button is wired to this method, so any other id does nothing.
        switch (view.getId()) {
            case R.id.quadrat_information_closs:
                onBackData();
                break;
        }
    }

    /**
     * Reads the saved row again, so only values already stored are checked. A position still at -1
     * or a sun angle still at -999 counts as unset, and the user must confirm before leaving.
     */
    private void onBackData() {
        // Fetched fresh and not taken from the copy loaded by initData, so edits the pages have
        // saved since are seen.
        quadratBase = LitePal.find(Quadrat_base.class, quadratId);
        if (quadratBase.getLongitude() == -1 || quadratBase.getLatitude() == -1 ||
                quadratBase.getElevation() == -1 || quadratBase.getSolar_altitude() == -999 ||
                quadratBase.getSolar_azimuth() == -999) {
            BaseDialog baseDialog = BaseDialog.newInstance("提示", "带 * 内容为建议填写内容,如不填写可能会出现问题。\n" +
                    "是否确认退出");
            // finish runs whenever the dialog reports through onBaseOk, whatever the isOk value.
            baseDialog.setOnBaseClick(new BaseDialog.OnBaseClick() {
                @Override
                public void onBaseOk(boolean isOk) {
                    finish();
                }
            });
            baseDialog.show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same checked exit as the close button, so the unset-value prompt cannot
        // be skipped.
        onBackData();
    }

    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;

    /**
     * 检查权限并拍照。
     * 调用相机前先检查权限。
     */
    private void checkPermissionAndCamera() {
        // On API levels where the permission was granted at install, this check passes and the
        // camera opens at once.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                android.Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // Only one permission is requested, so only the first result is read. An empty array,
            // which occurs when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showShortToast("拍照权限被拒绝");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read for the camera capture, so success depends only on whether the
        // file from openCamera exists.
        if (requestCode == CAMERA_REQUEST_CODE) {
            // imageFile is the file openCamera created, or the one restored in onCreate.
            String filePath = imageFile.getPath();
            if (FileUtils.isExists(filePath)) {
                // Results go by the page shown when the result arrives: page 0 gets
                // quadratInformation, and every other page gets quadratInformation2.
                if (quadratInformationPage.getCurrentItem() == 0) {
                    // The four arguments are the full path, the file name, the id and the suffix.
                    // For example, pathId "abc" gives the name "abc_src.jpg".
                    quadratInformation.onResult(filePath, pathId + "_src.jpg", pathId, "jpg");
                } else {
                    quadratInformation2.onResult(filePath, pathId + "_src.jpg", pathId, "jpg");
                }
            }
        } else if (requestCode == QUADRAT_CHOOSE_IMAGE) {
            if (data != null) {
                // This local pathId hides the field, so a picked image leaves the camera's saved
                // pathId untouched.
                String pathId = UUID.randomUUID().toString();
                // The picked image is copied into the same directory under the same naming scheme
                // as camera shots. Pages therefore receive one shape of result from either source.
                String unqualifiedPicturePath = FileUtils.getFlowerSrcDir() + "/" + pathId + "_src.jpg";
                FileUtils.copyLargeImage(data.getStringExtra("path"), unqualifiedPicturePath);
                Log.i("aaaaaaa", unqualifiedPicturePath);
                if (quadratInformationPage.getCurrentItem() == 0) {
                    quadratInformation.onResult(unqualifiedPicturePath, pathId + "_src.jpg", pathId, "jpg");
                } else {
                    quadratInformation2.onResult(unqualifiedPicturePath, pathId + "_src.jpg", pathId, "jpg");
                }
            }
        } else if (requestCode == SEARCG_LIST) {
            // A null Intent, which occurs for example when the search screen is closed without a
            // choice, is ignored.
            if (data != null) {
                String s = data.getStringExtra(SeachListActivity.SEACHLIIST);
                // The species always goes to quadratInformation2, whichever page is shown.
                quadratInformation2.onSelectSpecies(s);
            }
        }
    }

    private void initPhotoError() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();

    }

    /**
     * 调用相机
     */
    private void openCamera() {
        // 跳转到系统照相机
        pathId = UUID.randomUUID().toString();
        imageFile = new File(FileUtils.getFlowerSrcDir(), pathId + "_src.jpg");
        Uri imageFileUri = Uri.fromFile(imageFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);

        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private List<Fragment> fragments;
    private FragmentMainAdapter fragmentMainAdapter;
    /**
     * Starts at 1 and is replaced in initData by the project's flag. switchTopTbale reads it to
     * map page positions to tabs.
     */
    private int plantFlag=1;

    private void initData() {
        // The chain of lookups is Quadrat_base, then its Quadrat by quadrat_id, and later its
        // Sample and that Sample's Project.
        quadratBase = LitePal.find(Quadrat_base.class, quadratId);
        quadrat = LitePal.find(Quadrat.class, quadratBase.getQuadrat_id());
        fragments = new ArrayList<>();
        // Callbacks are set on the fragment the pager will actually show. After recreation that is
        // the restored one, which restored returns.
        QuadratBase quadratBases = restored(QuadratBase.newInstance(quadrat, quadratBase, this));
        quadratBases.setqUadratFace(new QuadratBase.QUadratFace() {
            @Override
            public void OnPictures(int pictures) {
                // Both picture callbacks use the same rule: 1 opens the gallery picker, and any
                // other value goes through the camera permission check.
                if (pictures == 1) {
                    Intent intent1 = new Intent(QuadratInformationForm.this, ChooseImageActivityV2.class);
                    startActivityForResult(intent1, QUADRAT_CHOOSE_IMAGE);

                } else {
                    checkPermissionAndCamera();
                }
            }
        });

        QuadratPlant quadratPlants = restored(QuadratPlant.newInstance(quadratBase, quadrat, this));
        quadratPlants.setmOnQuadratPlant(new QuadratPlant.onQuadratPlant() {
            @Override
            public void addSpecies() {
                // The search screen is started with SEARCG_LIST, so its selection arrives in
                // onActivityResult.
                SeachListActivity.launcher2(QuadratInformationForm.this, 4, SEARCG_LIST);
            }
        });
        quadratPlants.setQuadratCoverage(new QuadratPlant.QuadratCoverage() {
            @Override
            public void OnPictures(int pictures) {
                if (pictures == 1) {
                    Intent intent1 = new Intent(QuadratInformationForm.this, ChooseImageActivityV2.class);
                    startActivityForResult(intent1, QUADRAT_CHOOSE_IMAGE);

                } else {
                    checkPermissionAndCamera();
                }
            }
        });
        Project project = LitePal.find(Project.class, LitePal.find(Sample.class, quadratBase.getSample_id()).getProject_id());
        fragments.add(quadratBases);
        // The flag decides both the page list and the tab mapping. With 0, the pages are base and
        // other; otherwise they are base, plant and other.
        plantFlag = project.getPlantFlag();
        if (project.getPlantFlag() == 0) {
            // GONE hides the plant tab but keeps it as child 1. switchTopTbale's index shift
            // depends on this.
            quadratInformationTab2.setVisibility(View.GONE);
        } else {
            quadratInformationTab2.setVisibility(View.VISIBLE);
            fragments.add(quadratPlants);
        }
        fragments.add(QuadratOther.newInstance(quadratBase, quadrat));
        fragmentMainAdapter = new FragmentMainAdapter(getSupportFragmentManager(), fragments);
        quadratInformationPage.setAdapter(fragmentMainAdapter);
        quadratInformationPage.addOnPageChangeListener(this);
        // The loading layout is swapped for the pager only after the adapter is set.
        informationLoadLayout.setVisibility(View.GONE);
        quadratInformationPage.setVisibility(View.VISIBLE);
    }

    /**
     * The page of fresh's class that the system restored with this activity, else fresh. The pager
     * adapter shows a restored page instead of the list's, so the callbacks are set on that one.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(T fresh) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fresh.getClass()) {
                return (T) fragment;
            }
        }
        return fresh;
    }

    /**
     * Implemented by the pages that accept results. onResult takes an image as path, file name, id
     * and suffix, and onSelectSpecies takes the chosen species text.
     */
    public interface quadratInformation {
        void onResult(String imageSrc, String imageName, String minorId, String imageSrcSuffix);

        void onSelectSpecies(String s);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is handled. Scroll progress and scroll state changes are ignored.
        switchTopTbale(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

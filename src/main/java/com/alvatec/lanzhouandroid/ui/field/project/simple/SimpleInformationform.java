/*
 * Edits one sample on two pager pages, SampleGeographic and SampleOther, with a row of tab views
 * that follows the pager in both directions. Photo requests start in SampleGeographic: its
 * SampleFace callback opens either ChooseImageActivityV2 or, once the camera permission is
 * granted, the system camera writing to a new file. Both results return in onActivityResult and
 * go, with a server file name and an id, to the samleInformation callback, which must already be
 * registered through setmSamleInformation. pathId and imageFile are kept in the saved state, so a
 * camera result that reaches a recreated activity still finds its file.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import com.alvatec.lanzhouandroid.ui.FragmentMainAdapter;
import com.alvatec.lanzhouandroid.ui.chooseimage.ChooseImageActivityV2;
import com.alvatec.lanzhouandroid.ui.field.project.simple.from.SampleGeographic;
import com.alvatec.lanzhouandroid.ui.field.project.simple.from.SampleOther;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SimpleInformationform extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.sample_information_tab_layout)
    LinearLayout sampleInformationTabLayout;
    @BindView(R.id.sample_information_page)
    ViewPager sampleInformationPage;
    @BindView(R.id.sample_information_end)
    ImageView sampleInformationEnd;
    @BindView(R.id.sample_information_submit)
    TextView sampleInformationSubmit;
    private FragmentMainAdapter fragmentMainAdapter;
    private List<Fragment> fragments;

    private int sampleId;
    /**
     * These request codes separate camera results from gallery results in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 0x003;
    private static final int QUADRAT_CHOOSE_IMAGE=0x004;
    /**
     * Target file of the current camera shot; pathId is its base name without the _src.jpg suffix.
     */
    private File imageFile;
    private samleInformation mSamleInformation;
    private String pathId;

    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a camera result delivered to the recreated activity
        // can use them.
        if (savedInstanceState != null) {
            pathId = savedInstanceState.getString("pathId");
            String imagePath = savedInstanceState.getString("imageFile");
            if (imagePath != null) {
                imageFile = new File(imagePath);
            }
        }
        setContentView(R.layout.sample_information_main_form);
        ButterKnife.bind(this);
        initPhotoError();
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        // Uses dark status-bar icons where that is supported, and otherwise gives the bar a
        // semi-transparent black colour.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        // 0 when the extra is missing.
        sampleId = getIntent().getIntExtra("sampleId",0);
        initData();
        initLister();
    }

    private void initLister(){
        for(int i=0;i<sampleInformationTabLayout.getChildCount();i++){
            // Copied into a final local so that each listener keeps its own tab index.
            final int finalI = i;
            ((LinearLayout)sampleInformationTabLayout.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchTopTbale(finalI);
                    sampleInformationPage.setCurrentItem(finalI);
                }
            });
        }
    }

    /**
     * Each tab child must be a LinearLayout with its title TextView at index 0 and its underline
     * view at index 1, or the casts fail. The chosen tab gets the selected colour, size and bold
     * text; every other tab gets the plain style and an INVISIBLE line, which keeps its space so
     * the titles do not move.
     */
    private void switchTopTbale(int pos){
        for(int i=0;i<sampleInformationTabLayout.getChildCount();i++){
            LinearLayout topTableLayout=(LinearLayout) sampleInformationTabLayout.getChildAt(i);
            TextView topTableTitle=(TextView) topTableLayout.getChildAt(0);
            View topTableLine=topTableLayout.getChildAt(1);
            if(i==pos){
                topTableTitle.setTextColor(getResources().getColor(R.color.project_item_selected));
                // getDimension already returns pixels, so the size is applied in px to avoid
                // scaling it again.
                topTableTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.project_item_selected));
                topTableTitle.getPaint().setFakeBoldText(true);
                topTableLine.setVisibility(View.VISIBLE);
            }else {
                topTableTitle.setTextColor(getResources().getColor(R.color.project_not_item_selected));
                topTableTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.project_item_not_selected));
                topTableTitle.getPaint().setFakeBoldText(false);
                topTableLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pathId", pathId);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; whether the file exists decides, so a cancelled shot that
        // wrote nothing forwards nothing. For pathId p it forwards the path ending p_src.jpg, the
        // server name p_src.jpg, the id p and the type jpg.
        if (requestCode == CAMERA_REQUEST_CODE) {
            String src = imageFile.getPath();
            if (FileUtils.isExists(src)) {
                mSamleInformation.onResult(src,pathId+"_src.jpg",pathId,"jpg");
            }
        }else if(requestCode==QUADRAT_CHOOSE_IMAGE){
            // data is null when the chooser returns nothing. Otherwise the picked file from the
            // "path" extra is copied to a new uuid-named file in the camera's folder, and that
            // copy is forwarded with the uuid as its id.
            if(data!=null){
                String uuid = UUID.randomUUID().toString();
                String quadratPathName=FileUtils.getFlowerSrcDir()+"/"+uuid+"_src.jpg";
                FileUtils.copyLargeImage(data.getStringExtra("path"),quadratPathName);
                mSamleInformation.onResult(quadratPathName,uuid+"_src.jpg",uuid,"jpg");
            }
        }
    }

    @OnClick({R.id.sample_information_end, R.id.sample_information_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close and submit both just finish the activity; nothing is saved here.
            case R.id.sample_information_end:
                finish();
                break;
            case R.id.sample_information_submit:
                finish();
                break;
        }
    }

    /**
     * onResult gets the local file path, the file name to use on the server, the id and the file
     * type.
     */
    public interface samleInformation{
        void onResult(String src,String server,String id,String type);
    }

    public void setmSamleInformation(samleInformation mSamleInformation) {
        this.mSamleInformation = mSamleInformation;
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void openCamera(){
        // A fresh id for each shot gives every photo its own file and replaces the previous
        // pathId.
        pathId = UUID.randomUUID().toString();
        //新建图片文件
        imageFile = new File(FileUtils.getFlowerSrcDir(), pathId+"_src.jpg");
        //获取图片uri
        Uri imageUri = Uri.fromFile(imageFile);
        //调起系统照相机
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定输出
        camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(camera, CAMERA_REQUEST_CODE);
    }

    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        // When permission is missing, this sends the request; onRequestPermissionsResult opens the
        // camera once it is granted.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which comes back when the request is interrupted, leaves
        // the camera closed, and so does a denial.
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void initData() {
        // The tab index of each page is its position in this list: 0 for SampleGeographic and 1
        // for SampleOther.
        fragments = new ArrayList<>();
        SampleGeographic sampleGeographic = SampleGeographic.newInstance(sampleId, this);
        // A recreated activity's pager reuses the restored page, so that one gets the picture callback.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof SampleGeographic) {
                // If more than one is found, the last one in the manager's list is used.
                sampleGeographic = (SampleGeographic) restored;
            }
        }
        sampleGeographic.setSampleFace(new SampleGeographic.SampleFace() {
            @Override
            public void OnPictures(int type) {
                // Type 1 opens the image chooser; any other value takes the camera path.
                if(type==1){
                    Intent intent = new Intent(SimpleInformationform.this,ChooseImageActivityV2.class);
                    startActivityForResult(intent,QUADRAT_CHOOSE_IMAGE);
                    return;
                }
                checkPermissionAndCamera();
            }
        });
        fragments.add(sampleGeographic);
        fragments.add(SampleOther.newInstance( sampleId));
        fragmentMainAdapter=new FragmentMainAdapter(getSupportFragmentManager(),fragments);
        sampleInformationPage.setAdapter(fragmentMainAdapter);
        // Keeps the tab styling in step with swipes.
        sampleInformationPage.addOnPageChangeListener(this);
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

/*
 * Shows the encyclopedia page for one plant whose name arrives as an Intent extra. onCreate binds
 * the views, sends an asynchronous request for that name, and starts a background thread whose
 * ticks go to a main-thread Handler that advances the loading progress bar. When the response
 * arrives, the callback hides the bar, fills the name header, and passes the pictures,
 * encyclopedia text and article list to addImageGrid, addInfo (or viewGONE) and addArticle.
 * Tapping a picture opens an enlarged gallery. Tapping an article opens its detail activity and
 * closes this page.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.PlantDatailsInfo;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.ui.ImageDialog2;
import com.alvatec.lanzhouandroid.ui.plantknowledge.PlantKnow;
import com.alvatec.lanzhouandroid.ui.plantknowledge.PlantKnowAdapter;
import com.alvatec.lanzhouandroid.ui.plantknowledge.PlantKnowDetailsActivity;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.widget.MyGridView;
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.PlantDateils;
import zenvavik.service.Services;

/**
 * 植物百科详情页
 */
public class PlantDetail2 extends BaseActivity {
    /**
     * Extra key written by launcher and read in onCreate, so both sides agree on where the name
     * travels.
     */
    private static String PLANTNAME = "plantName";
    private static String PLANTID = "plantId";
    /**
     * Plant name taken from the launching Intent; it is the only value sent to the encyclopedia
     * service.
     */
    private String plantName;
    /**
     * Small picture URLs shown in the grid, filled in step with mImagePathList2 so index i in both
     * lists is the same picture.
     */
    private List<String> mImagePathList;
    /**
     * Medium picture URLs for the enlarged dialog, indexed like mImagePathList.
     */
    private List<String> mImagePathList2;
    private PlantDetailAdapter mAdapter;
    /**
     * Progress bar value, raised by 9 on each handler tick and read by MyThread.
     */
    private int progress=0;
    /**
     * Keeps MyThread posting ticks; the handler clears it once progress reaches 99.
     */
    private boolean isLoop=true;
    private PlantKnowAdapter mPlantKnowAdapter;
    /**
     * Articles backing the list adapter; the item click listener reads this same list by position,
     * so it must be the list given to mPlantKnowAdapter.
     */
    private List<PlantKnow> mPlantKnows;
    @BindView(R.id.plant_details_pinyin)
    TextView plantDetailsPinyin;
    @BindView(R.id.plant_details_name)
    TextView plantDetailsName;
    @BindView(R.id.plant_details_ltname)
    TextView plantDetailsLtname;
    @BindView(R.id.plant_details_alname)
    TextView plantDetailsAlname;
    @BindView(R.id.plant_details_family)
    TextView plantDetailsFamily;
    @BindView(R.id.plant_details_genus)
    TextView plantDetailsGenus;
    @BindView(R.id.plant_details_image_grid)
    MyGridView plantDetailsImageGrid;
    @BindView(R.id.plant_details_brief_text)
    TextView plantDetailsBriefText;
    @BindView(R.id.plant_details_brief_layout)
    LinearLayout plantDetailsBriefLayout;
    @BindView(R.id.plant_details_form_text)
    TextView plantDetailsFormText;
    @BindView(R.id.plant_details_form_layout)
    LinearLayout plantDetailsFormLayout;
    @BindView(R.id.plant_details_use_text)
    TextView plantDetailsUseText;
    @BindView(R.id.plant_details_use_layout)
    LinearLayout plantDetailsUseLayout;
    @BindView(R.id.plant_details_region_text)
    TextView plantDetailsRegionText;
    @BindView(R.id.plant_details_region_layout)
    LinearLayout plantDetailsRegionLayout;
    @BindView(R.id.plant_details_origin_text)
    TextView plantDetailsOriginText;
    @BindView(R.id.plant_details_origin_layout)
    LinearLayout plantDetailsOriginLayout;
    @BindView(R.id.plant_details_care_text)
    TextView plantDetailsCareText;
    @BindView(R.id.plant_details_care_layout)
    LinearLayout plantDetailsCareLayout;
    @BindView(R.id.plant_details_scrollview)
    ScrollView plantDetailsScrollview;
    @BindView(R.id.plant_details_closs)
    ImageView plantDetailsCloss;
    @BindView(R.id.plant_details_progressbar)
    ProgressBar plantDetailsProgressbar;
    @BindView(R.id.plant_information_list)
    MyListView plantInformationList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the bound views would not be found.
        setContentView(R.layout.plant_information_details);
        ButterKnife.bind(this);
        // Read before the request is sent, because getPlantDatailsName queries with this name.
        plantName = getIntent().getStringExtra(PLANTNAME);
        setStatusBar();//设置透明沉浸式状态栏
        getPlantDatailsName();
        // The progress animation runs on its own timer; the response only hides the bar and does
        // not clear isLoop.
        MyThread myThread=new MyThread();
        myThread.start();
        initLister();
    }

    /**
     * 点击文章列表
     */
    private void initLister() {
        plantInformationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into mPlantKnows because the adapter was built from
                // that list in addArticle.
                PlantKnow PlantKnow = mPlantKnows.get(position);
                Intent intent = new Intent(PlantDetail2.this, PlantKnowDetailsActivity.class);
                intent.putExtra("id", PlantKnow.getId());
                startActivity(intent);
                // Finishing here means this page is not left under the article detail in the back
                // stack.
                finish();
            }
        });
    }

    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // setStatusBarDarkTheme reports whether dark status bar icons could be applied; when it
        // returns false the bar is tinted translucent black instead (ARGB with alpha 0x55).
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }

    private void getPlantDatailsName() {
        // Runs asynchronously; the page content is filled only in onResponse, and onErrorResponse
        // only reports the failure.
        Services.wikipediaService.getPlantDate(plantName).enqueue(new ListenerCallback<Response<PlantDateils>>() {
            @Override
            public void onResponse(Response<PlantDateils> response) {
                // The bar and the content are swapped before the payload is checked, so even an
                // empty result ends the loading state.
                plantDetailsProgressbar.setVisibility(View.GONE);
                plantDetailsScrollview.setVisibility(View.VISIBLE);
                PlantDateils plantDateils = response.getPayload();
                PlantDateils.StandardNameBean standardName = plantDateils.getStandardName();
                // Without a standard name nothing is shown: the scroll view just made visible is
                // hidden again, and pictures, text and articles are skipped.
                if (standardName==null){
                    plantDetailsScrollview.setVisibility(View.GONE);
                }else {
                    plantDetailsPinyin.setText(standardName.getPinyin());
                    plantDetailsName.setText(standardName.getLabelName());
                    plantDetailsLtname.setText(standardName.getNameLt());
                    // Only the alias line carries a label prefix; the other header fields are
                    // shown as returned.
                    plantDetailsAlname.setText("别名：" + standardName.getAliasCn());
                    plantDetailsFamily.setText(standardName.getFamilyCn());
                    plantDetailsGenus.setText(standardName.getGenusCn());
                    addImageGrid(plantDateils.getPictureList());
                    // With no encyclopedia entry, all six text sections, including the brief, are
                    // hidden through viewGONE.
                    if (plantDateils.getPlantBaike()!=null &&!plantDateils.getPlantBaike().equals("")){
                        addInfo(plantDateils.getPlantBaike());
                    }else {
                        viewGONE();
                    }
                    // A null article list leaves the list without an adapter, so it shows no rows
                    // and mPlantKnows stays null.
                    if (plantDateils.getArticleList()!=null){
                        addArticle(plantDateils.getArticleList());
                    }
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // Only a toast is shown; the progress bar stays visible and the content is not
                // filled.
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    private void addArticle(List<PlantDateils.ArticleListBean> articleList) {
        // A fresh list is built on each call, so a repeated response replaces the articles rather
        // than appending to them.
        mPlantKnows=new ArrayList<>();
        for (int i = 0; i <articleList.size() ; i++) {
            PlantDateils.ArticleListBean articleListBean = articleList.get(i);
            PlantKnow plantKnow=new PlantKnow();
            // Only the title, author and id are copied; the id is what the click listener passes
            // on as the "id" extra.
            plantKnow.setTitle(articleListBean.getName());
            plantKnow.setAuthor(articleListBean.getUserName());
            plantKnow.setId(articleListBean.getId());
            mPlantKnows.add(plantKnow);
        }

        mPlantKnowAdapter = new PlantKnowAdapter(this, mPlantKnows);
        plantInformationList.setAdapter(mPlantKnowAdapter);
    }

    /**
     * Hides all six text sections and is used when the response has no encyclopedia entry at all;
     * addInfo's else branch hides only five, because the brief comes from the description, not
     * from the info JSON.
     */
    private void viewGONE() {
        plantDetailsBriefLayout.setVisibility(View.GONE);
        plantDetailsFormLayout.setVisibility(View.GONE);
        plantDetailsUseLayout.setVisibility(View.GONE);
        plantDetailsRegionLayout.setVisibility(View.GONE);
        plantDetailsOriginLayout.setVisibility(View.GONE);
        plantDetailsCareLayout.setVisibility(View.GONE);
    }

    /**
     * The info field holds JSON parsed with Gson; each section is filled only when its text is
     * non-null and non-empty, otherwise its layout is hidden. If info itself is null or empty, the
     * five sections taken from info are hidden.
     */
    private void addInfo(PlantDateils.PlantBaikeBean plantBaike) {
        Gson gson = new Gson();
        // The brief section depends only on the description, whether or not info is present.
        if (plantBaike.getDescription()!=null && !plantBaike.getDescription().equals("")){
            plantDetailsBriefText.setText(plantBaike.getDescription());
        }else {
            plantDetailsBriefLayout.setVisibility(View.GONE);
        }
        if (plantBaike.getInfo()!=null && !plantBaike.getInfo().equals("")){
            // Gson maps the JSON keys of info onto PlantDatailsInfo; its five getters each feed
            // one section below, in the order form, use, region, origin, care.
            PlantDatailsInfo plantDatailsInfo = gson.fromJson(plantBaike.getInfo(), PlantDatailsInfo.class);
            if (plantDatailsInfo.getBxtz()!=null && !plantDatailsInfo.getBxtz().equals("")){
                plantDetailsFormText.setText(plantDatailsInfo.getBxtz());
            }else {
                plantDetailsFormLayout.setVisibility(View.GONE);
            }
            if (plantDatailsInfo.getJzgy()!=null && !plantDatailsInfo.getJzgy().equals("")){
                plantDetailsUseText.setText(plantDatailsInfo.getJzgy());
            }else {
                plantDetailsUseLayout.setVisibility(View.GONE);
            }
            if (plantDatailsInfo.getFbdq()!=null && !plantDatailsInfo.getFbdq().equals("")){
                plantDetailsRegionText.setText(plantDatailsInfo.getFbdq());
            }else {
                plantDetailsRegionLayout.setVisibility(View.GONE);
            }
            if (plantDatailsInfo.getMcll()!=null && !plantDatailsInfo.getMcll().equals("")){
                plantDetailsOriginText.setText(plantDatailsInfo.getMcll());
            }else {
                plantDetailsOriginLayout.setVisibility(View.GONE);
            }
            if (plantDatailsInfo.getYhjs()!=null && !plantDatailsInfo.getYhjs().equals("")){
                plantDetailsCareText.setText(plantDatailsInfo.getYhjs());
            }else {
                plantDetailsCareLayout.setVisibility(View.GONE);
            }

       }else {
            plantDetailsFormLayout.setVisibility(View.GONE);
            plantDetailsUseLayout.setVisibility(View.GONE);
            plantDetailsRegionLayout.setVisibility(View.GONE);
            plantDetailsOriginLayout.setVisibility(View.GONE);
            plantDetailsCareLayout.setVisibility(View.GONE);
       }
    }

    private void addImageGrid(List<PlantDateils.PictureListBean> pictureList) {
        // Both lists are recreated so that a later response does not mix with earlier pictures.
        mImagePathList = new ArrayList<>();
        mImagePathList2 = new ArrayList<>();
        for (int i=0;i<pictureList.size();i++){
            PlantDateils.PictureListBean pictureListBean = pictureList.get(i);
            // At most the first three pictures in server order are kept; for example, five
            // pictures give grid entries 0 to 2, and pictures 3 and 4 are left out of both lists.
            if (mImagePathList.size()<3){
                mImagePathList.add(pictureListBean.getPictureSmall());
                mImagePathList2.add(pictureListBean.getPictureMedium());
            }
        }
        mAdapter = new PlantDetailAdapter(this, mImagePathList);
        plantDetailsImageGrid.setAdapter(mAdapter);
        // Grid positions equal indexes into mImagePathList2, so tapping position 1 opens the
        // dialog at the medium version of the second picture.
        plantDetailsImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 照片放大
                 */
                ImageDialog2 dialog = new ImageDialog2(mImagePathList2, position);
                // The empty tag is fine here because this class never looks the dialog up by tag.
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 跳转到植物百科详情页
     * @param context
     * @param plantName
     */
    public static void launcher(Context context, String plantName) {
        // Only the plant name is passed; onCreate needs nothing else to start loading.
        Intent intent = new Intent(context, PlantDetail2.class);
        intent.putExtra(PLANTNAME, plantName);
        context.startActivity(intent);
    }


    @OnClick(R.id.plant_details_closs)
    public void onViewClicked() {
        // Bound to the close icon; finishing returns to whatever activity launched this page.
        finish();
    }

    /**
     * Created while the activity is constructed on the main thread, so it is tied to the main
     * looper and may touch the progress bar. Returning false lets Handler's own handleMessage run
     * afterwards.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Only what == 1 counts as a tick, and that is the only value MyThread sends.
            if (1==msg.what){
                progress+=9;
                plantDetailsProgressbar.setProgress(progress);
                // In steps of 9 the value goes 9, 18, and so on up to 99, so eleven ticks (about
                // 5.5 s at 500 ms each) end the loop.
                if (progress>=99){
                   isLoop=false;
                }
            }
             return false;

        }
    });
    /**
     * Background ticker that sleeps 500 ms and then posts a message to the handler, because the
     * progress bar may only be changed on the main thread.
     */
    private class MyThread extends Thread{
        @Override
        public void run(){
            super.run();
            while (isLoop){
                try {
                    // An interrupt is only logged; the loop goes on and still posts its tick.
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (progress==100){
                    progress=0;
                    return;
                }
                Message message=new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        }
    }
}

/*
 * Displays one knowledge article chosen by an id extra, with a progress bar that a background
 * thread advances while the request is pending. On success the bar is hidden, the article HTML is
 * rendered into a text view, and related plant names fill a list. Tapping a name opens that
 * plant's detail screen and closes this one. progress and isLoop are shared between MyThread and
 * the handler, which runs on the main thread.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail2;
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.ArticlesDetails;
import zenvavik.bean.NameModelListBean;
import zenvavik.service.Services;

public class PlantKnowDetailsActivity extends BaseActivity {
    @BindView(R.id.plant_details_text)
    TextView plantDetailsText;
    @BindView(R.id.plant_details_list)
    MyListView plantDetailsList;
    @BindView(R.id.plant_details_associated)
    TextView plantDetailsAssociated;
    @BindView(R.id.plant_know_details_progressbar)
    ProgressBar plantDetailsProgressbar;
    @BindView(R.id.plant_know_scrollview)
    NestedScrollView plantKnowScrollview;

    /**
     * Written by the handler and read by MyThread.
     */
    private int progress=0;
    /**
     * Cleared by the handler to end MyThread's loop.
     */
    private boolean isLoop=true;
    private int id;
    private List<NameModelListBean> mList;
    private PlantKnowItemAdapter mAdapter;
    /**
     * Built during construction on the main thread, so handleMessage updates the bar there. Each
     * message adds 9: 9, 18 and so on up to 99 after eleven ticks, at which point isLoop is
     * cleared.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(1==msg.what){
                progress+=9;
                plantDetailsProgressbar.setProgress(progress);
                if(progress>=99) {
                    isLoop=false;
                }
            }
            return false;
        }
    });
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plantknow_details_layout);
        ButterKnife.bind(this);
        setStatusBar();
        // Falls back to 0 when the extra is absent.
        id=getIntent().getIntExtra("id",0);
        initData();
        getDetails();
        initLister();
        // The ticker starts after the request is sent and runs on its own timing, independent of
        // the response.
        new MyThread().start();
    }

    private void initData() {
        mList=new ArrayList<>();
        mAdapter=new PlantKnowItemAdapter(PlantKnowDetailsActivity.this,mList);
        plantDetailsList.setAdapter(mAdapter);
    }

    private void initLister(){
        plantDetailsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly into mList, the list the adapter was built with.
                NameModelListBean nameModelListBean=mList.get(position);
                PlantDetail2.launcher(PlantKnowDetailsActivity.this,nameModelListBean.getNameCn());
                // Closing this screen means going back from the plant detail skips the article.
                finish();
            }
        });
    }
    private void getDetails(){
        Services.wikipediaService.getKnowledge(id).enqueue(new ListenerCallback<Response<ArticlesDetails>>() {
            @Override
            public void onResponse(Response<ArticlesDetails> response) {
                // The bar is hidden here, but MyThread keeps ticking it until progress reaches 99.
                plantDetailsProgressbar.setVisibility(View.GONE);
                plantKnowScrollview.setVisibility(View.VISIBLE);
                mList.clear();
                ArticlesDetails articlesDetails=response.getPayload();
                String text = articlesDetails.getInfo();
                // Every backslash is stripped from the article text before it is rendered as HTML.
                text=text.replace("\\","");
                    setTextCont( text);
                List<NameModelListBean> nameList=articlesDetails.getNameModelList();
                // The related-names header is made visible only when the payload has a name list.
                if(nameList!=null){
                    mList.addAll(nameList);
                    mAdapter.notifyDataSetChanged();
                    plantDetailsAssociated.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                plantDetailsProgressbar.setVisibility(View.GONE);
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }
    public static void launcher(Context context,int id){
        Intent intent = new Intent(context,PlantKnowDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @OnClick(R.id.plant_know_closs)
    public void onViewClicked() {
        finish();
    }
    private void setTextCont(String text){
                            // The cache directory is set up before each render, then the text is
                            // parsed as HTML without borders into plantDetailsText.
                            RichText.initCacheDir(PlantKnowDetailsActivity.this);
                            RichText.from(text)
                            .bind(PlantKnowDetailsActivity.this)
                                    .type(RichType.html)
                                    .showBorder(false)
                                    .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                                    .into(plantDetailsText);
    }
    /**
     * Ticks every 500 ms and posts a message each time until isLoop is cleared or progress equals
     * 100.
     */
    private class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            while (isLoop){
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(progress==100){
                    // Resets progress before leaving the loop.
                    progress=0;
                    break;
                }else {
                    // Progress is posted to the handler rather than set here, since the bar must
                    // be updated on the main thread.
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessage(message);
                }

            }
        }
    }
    /**
     * 适配沉浸式
     */
    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When dark status-bar text cannot be applied, a translucent black status bar is used
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }
}

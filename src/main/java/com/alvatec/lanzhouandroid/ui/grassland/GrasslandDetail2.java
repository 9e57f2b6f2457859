/*
 * Shows details of one grassland entry fetched from the wikipedia service, either by numeric id or
 * by name, with a list of associated items that each open PlantDetail2. While the request runs, a
 * timed progress bar advances that does not track the request. A background thread posts a message
 * every 100 ms, and the handler adds 10 to progress until it reaches 100, then hides the bar and
 * reveals the scroll view. onCreate must bind the views and create the list and adapter before the
 * request is sent, because the response callback fills them.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.alvatec.lanzhouandroid.ui.plantknowledge.PlantKnowItemAdapter;
import com.alvatec.lanzhouandroid.widget.MyListView;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.GrasslandInform;
import zenvavik.bean.NameModelListBean;
import zenvavik.service.Services;

public class GrasslandDetail2 extends BaseActivity {

    /**
     * Extra keys; each launcher overload sets only one of them.
     */
    private static String GRASSLANDID = "grasslandId";
    private static String GRASSLANDNAME = "grasslandname";

    @BindView(R.id.plant_details_closs)
    ImageView plantDetailsCloss;
    @BindView(R.id.plant_information_ltname)
    TextView plantInformationLtname;
    @BindView(R.id.plant_information_name)
    TextView plantInformationName;
    @BindView(R.id.plant_information_introduce)
    TextView plantInformationIntroduce;
    @BindView(R.id.plant_information_associated)
    TextView plantInformationAssociated;
    @BindView(R.id.plant_information_list)
    MyListView plantInformationList;
    @BindView(R.id.plant_information_text)
    TextView plantInformationText;
    @BindView(R.id.plant_details_progressbar)
    ProgressBar plantDetailsProgressbar;
    @BindView(R.id.grassland_scoll)
    NestedScrollView grasslandScoll;

    private int progress = 0;
    private boolean isLoop = true;
    /**
     * Built during field initialization, so it uses the looper of the thread that creates the
     * activity, and its callback may update views. Example: ten messages take progress to 10, 20
     * and on up to 100, about one second at one message per 100 ms. At 100 the loop flag is
     * cleared and the bar gives way to the content.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (1 == msg.what) {
                progress += 10;
                plantDetailsProgressbar.setProgress(progress);
                if (progress>=100){
                    isLoop = false;
                    plantDetailsProgressbar.setVisibility(View.GONE);
                    grasslandScoll.setVisibility(View.VISIBLE);
                }
            }
            // Returning false lets this Handler's own handleMessage run too, which is the empty
            // default here.
            return false;
        }
    });

    private int id;
    private String name;
    private PlantKnowItemAdapter mAdapter;
    private List<NameModelListBean> mList;

    public static void launcher(Context context, int grasslandId) {
        Intent intent = new Intent(context, GrasslandDetail2.class);
        intent.putExtra(GRASSLANDID, grasslandId);
        context.startActivity(intent);
    }

    public static void launcher(Context context, String grasslandName) {
        Intent intent = new Intent(context, GrasslandDetail2.class);
        intent.putExtra(GRASSLANDNAME, grasslandName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_information_detail2);
        ButterKnife.bind(this);
        setStatusBar();
        // When launched by name the id extra is absent and defaults to 0, which getGrasslandDetail
        // reads as a lookup by name.
        id = getIntent().getIntExtra(GRASSLANDID, 0);
        name = getIntent().getStringExtra(GRASSLANDNAME);
        initData();
        initLister();
        getGrasslandDetail();
        // Started last, so the views the handler touches are already bound.
        new MyThread().start();
    }

    private void initLister() {
        plantInformationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, which matches the adapter because both hold the
                // same list.
                NameModelListBean bean = mList.get(position);
                PlantDetail2.launcher(GrasslandDetail2.this, bean.getNameCn());
                // This screen closes, so the associated item's detail replaces it rather than
                // stacking on top.
                finish();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new PlantKnowItemAdapter(this, mList);
        plantInformationList.setAdapter(mAdapter);
    }

    private void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白==灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

    }

    /**
     * An id of 0 selects the name overload, and any other id is used as is. Example: launcher(ctx,
     * 12) queries by 12, while launcher(ctx, "x") leaves id at 0 and queries by "x".
     */
    private void getGrasslandDetail() {
        //没有id时根据植物名获取内容
        (id != 0 ? Services.wikipediaService.getPlantInformation(id)
                : Services.wikipediaService.getPlantInformation(name))
                .enqueue(new ListenerCallback<Response<GrasslandInform>>(){
             @Override
             public void onResponse(Response<GrasslandInform> response) {
                 // The list is cleared before refilling so a repeated response does not duplicate
                 // rows; the associated header is shown only when the payload carries a name list.
                 mList.clear();
                 final GrasslandInform value = response.getPayload();
                 plantInformationName.setText(value.getName());
                 plantInformationLtname.setText(value.getNameLt());
                 plantInformationIntroduce.setText(value.getDescription());
                 plantInformationText.setText(value.getArea());
                 if (value.getNameModelList() != null) {
                     List<NameModelListBean> beans = value.getNameModelList();
                     mList.addAll(beans);
                     mAdapter.notifyDataSetChanged();
                     plantInformationAssociated.setVisibility(View.VISIBLE);
                 }
             }

             @Override
             public void onErrorResponse(InvocationError error) {
                 // On failure the fields stay empty, and the progress bar still finishes on its
                 // own schedule.
                 NetWorkErrorUtils.showToastOfNormalError(error);
             }
         });
    }

    @OnClick(R.id.plant_details_closs)
    public void onViewClicked() {
        finish();
    }

    /**
     * Drives the progress handler: it sleeps 100 ms between messages and stops once isLoop is
     * cleared or progress reads exactly 100, resetting progress to 0 in that case.
     */
    private class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isLoop) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (progress == 100) {
                    progress = 0;
                    break;
                }
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }
}

/*
 * Lists plants whose names match the text passed in by launcher. onCreate binds views, reads the
 * text, and attaches an adapter to an empty list, in that order, before the request is sent. On
 * success the same list is cleared and refilled in place, and the adapter is notified. The close
 * icon finishes the activity.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.widget.MyGridView;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.litepal.Wikipedia;
import zenvavik.service.Services;

public class PlantSearch extends BaseActivity {
    /**
     * The extra key written by launcher and read in onCreate; both sides must use this same key.
     */
    private static String SEARCHTEXT="searchtext";
    @BindView(R.id.plant_closs)
    ImageView plantCloss;
    @BindView(R.id.plant_search_grid)
    MyGridView plantSearchGrid;
    List<Wikipedia.ContentBean> mList;
    private PlantAdapter mAdapter;
    private String  search;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.palnt_search_layout);
        ButterKnife.bind(this);
        // Null when the activity is started without the extra; the value goes to the request
        // unchanged.
        search=getIntent().getStringExtra(SEARCHTEXT);
        initData();
        getPlantName();
    }

    private void initData() {
        // The adapter keeps this exact list. It is only ever cleared and refilled, never replaced,
        // so notifyDataSetChanged picks up new rows.
        mList=new ArrayList<>();
        mAdapter=new PlantAdapter(PlantSearch.this,mList);
        plantSearchGrid.setAdapter(mAdapter);
    }

    @OnClick(R.id.plant_closs)
    public void onViewClicked() {
            finish();
    }
    /**
     * Wraps the search text in an intent under SEARCHTEXT and starts the activity from the given
     * context.
     */
    public static void launcher(Context context,String searchtext){
        Intent intent=new Intent(context,PlantSearch.class);
        intent.putExtra(SEARCHTEXT,searchtext);
        context.startActivity(intent);
    }
    private void getPlantName(){
        Services.wikipediaService.getPlantNameList(search).enqueue(new ListenerCallback<Response<Wikipedia>>() {
            @Override
            public void onResponse(Response<Wikipedia> response) {
                // Clearing first means a repeated response replaces the rows instead of appending
                // duplicates.
                mList.clear();
                List<Wikipedia.ContentBean> content =response.getPayload().getContent();
                // Items are copied one by one into mList rather than swapping the reference,
                // keeping the adapter's list current.
                int contentSize=content.size();
                for (int i=0;i<contentSize;i++){
                    Wikipedia.ContentBean contentBean=content.get(i);
                    mList.add(contentBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }
}

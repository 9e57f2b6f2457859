/*
 * Shows the list of grassland types. The view is inflated and bound, a rotating loader starts, and
 * once the activity exists the type list is requested from the wiki service. A successful response
 * hides the loader and fills the ListView through GrasslandAdappter. A failure stops the spin,
 * shows a toast and makes the loader area tappable to retry. Tapping a row opens GrasslandDetail2
 * for that type's id, the search bar opens SeachListActivity, and mGrasslands is shared between
 * the response callback and the row click handler.
 */
package com.alvatec.lanzhouandroid.ui.grassland;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.SeachListActivity;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import zenvavik.bean.GrasslandType;
import zenvavik.service.Services;

public class GrasslandMain extends SupportFragment {
    public static GrasslandMain newInstance() {
        return new GrasslandMain();
    }
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.grassland_load)
    ImageView grasslandLoad;
    @BindView(R.id.grassland_load_layout)
    LinearLayout grasslandLoadLayout;
    @BindView(R.id.grassland_type_list)
    ListView grasslandTypeList;
    /**
     * Set from the stored role id in getStatus: 1 for role 4, null otherwise.
     */
    private Integer status;
    private List<GrasslandType> mGrasslands;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  mGrasslandType = inflater.inflate(R.layout.grassland_types_layout, container, false);
        // Binding must come before init, which animates grasslandLoad, a bound field.
        ButterKnife.bind(this,mGrasslandType);
        getStatus();
        init();
        return mGrasslandType;
    }

    private void getStatus() {
        Integer mRoleId =  DataCenter.getInstance().getRoleId();
        // The Integer is unboxed for the comparison, so a role id equal to 4 gives status 1 and
        // any other value gives null.
        if (mRoleId == 4){
            status=1;
        }else {
            status=null;
        }
    }

    private void init() {

        // The loader spins until initData or a failed request clears it; a linear interpolator
        // keeps the rotation speed even.
        Animation rotate_anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        rotate_anim.setInterpolator(lin);
        grasslandLoad.startAnimation(rotate_anim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is started after binding, since both of its callbacks touch bound views.
        setGrasslandTypeList();
        initLister();
    }

    private void initLister() {
        grasslandTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with mGrasslands because the list only becomes visible after
                // initData builds the adapter from that same list.
                GrasslandType info = mGrasslands.get(position);
                GrasslandDetail2.launcher(getContext(),info.getId());
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeachListActivity.launcher(getContext(),3);
            }
        });
    }

    private void setGrasslandTypeList() {
        // On error the loader stops and a tap on it requests the list again.
        Services.wikipediaService.getGrasslandTypeList().enqueue(new ListenerCallback<Response<List<GrasslandType>>>() {
            @Override
            public void onResponse(Response<List<GrasslandType>> response) {
                // The fresh ArrayList is replaced at once by the payload, so mGrasslands is
                // whatever list the response carries.
                mGrasslands = new ArrayList<>();
                mGrasslands= response.getPayload();
                initData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                grasslandLoad.clearAnimation();
                NetWorkErrorUtils.showToastOfNormalError(error);
                grasslandLoadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the listener first means repeated taps while the retry is
                        // pending start only one request; the error path sets it again if this one
                        // fails too.
                        grasslandLoadLayout.setOnClickListener(null);
                        // Restarts the spinner that the error path stopped.
                        init();
                        setGrasslandTypeList();
                    }
                });
            }
        });
    }

    private void initData() {
        grasslandLoad.clearAnimation();
        // Swaps the loader area out for the list view.
        grasslandLoadLayout.setVisibility(View.GONE);
        grasslandTypeList.setVisibility(View.VISIBLE);
        GrasslandAdappter adappter = new GrasslandAdappter(getContext(),mGrasslands);
        grasslandTypeList.setAdapter(adappter);
    }

}

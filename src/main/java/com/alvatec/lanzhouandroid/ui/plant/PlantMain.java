/*
 * Shows a spinning loader, fetches a set of plants from the wikipedia service, then hides the
 * loader and fills a grid whose cells open a plant detail screen by label name. onCreateView
 * inflates and binds the views and starts the spin. onActivityCreated runs afterwards, so the
 * request and the search listener always find bound views. The list in mList is shared: the
 * response callback replaces it, and both the adapter and the grid's click handler read that same
 * list. The tree row opens a tree screen, and the search row opens a search list.
 */
package com.alvatec.lanzhouandroid.ui.plant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.SeachListActivity;
import com.alvatec.lanzhouandroid.ui.planttree.PlantTreeActivity;
import com.alvatec.lanzhouandroid.widget.AutoFixedHeightGridView;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import zenvavik.bean.litepal.Wikipedia;
import zenvavik.service.Services;

public class PlantMain extends SupportFragment {
    /**
     * Empty until a response arrives, then replaced by the server's list; item clicks index into
     * it by grid position.
     */
    List<Wikipedia.ContentBean> mList;
    @BindView(R.id.plant_information_grid)
    AutoFixedHeightGridView plantInformationGrid;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.plant_information_tree)
    LinearLayout plantInformationTree;
    @BindView(R.id.plant_information_load)
    ImageView plantInformationLoad;
    @BindView(R.id.plant_information_load_layout)
    LinearLayout plantInformationLoadLayout;
    private PlantAdapter mAdapter;
    private Unbinder unbinder;


    /**
     * Takes no arguments and sets no Bundle, so the fragment carries no state of its own at
     * creation.
     */
    public static PlantMain newInstance() {
        return new PlantMain();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_information_layout, container, false);
        // Binding has to come before init(), which reads plantInformationLoad; reversing the two
        // calls would dereference a null field.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        // A linear interpolator keeps the rotation at constant speed instead of easing in and out
        // on every cycle.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        plantInformationLoad.startAnimation(animation);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts here rather than in onCreateView, so initData can rely on every bound
        // view being present when the response lands.
        getPopularPlant();
        initLister();
    }

    private void initLister() {

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search list with mode argument 1.
                SeachListActivity.launcher(getContext(),1);
            }
        });
    }

    private void getPopularPlant() {
        // A placeholder so mList is non-null before the response replaces it.
        mList = new ArrayList<>();
        // Sends arguments 0 and 12 to getPopularPlant; initData runs only from the success
        // callback.
        Services.wikipediaService.getPopularPlant(0, 12).enqueue(new ListenerCallback<Response<Wikipedia>>() {
            @Override
            public void onResponse(Response<Wikipedia> response) {
                if (getView() == null) {
                    return;
                }
                // The payload's content list is taken as-is, not copied, so the adapter and click
                // handler share it.
                mList = response.getPayload().getContent();
                initData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                if (getView() == null) {
                    return;
                }
                // Stop the spin and let a tap on the loader start the request again.
                plantInformationLoad.clearAnimation();
                plantInformationLoadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plantInformationLoadLayout.setOnClickListener(null);
                        init();
                        getPopularPlant();
                    }
                });
            }
        });
    }

    private void initData() {
        // The animation is cleared before its layout is hidden, then the grid is shown in its
        // place.
        plantInformationLoad.clearAnimation();
        plantInformationLoadLayout.setVisibility(View.GONE);
        plantInformationGrid.setVisibility(View.VISIBLE);
        // A new adapter is built on every call and holds the current mList reference.
        mAdapter = new PlantAdapter(getContext(), mList);
        mAdapter.setOnItemClick(new PlantAdapter.onItemClick() {
            @Override
            public void onItem(int position) {
                // The position maps straight into mList because the adapter was built from this
                // same list.
                Wikipedia.ContentBean contentBean = mList.get(position);
                PlantDetail2.launcher(getContext(), contentBean.getLabelName());
            }
        });
        plantInformationGrid.setAdapter(mAdapter);
    }

    @OnClick({R.id.plant_information_tree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plant_information_tree:
                PlantTreeActivity.launcher(getContext(), 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}

/*
 * Shows a paged list of knowledge articles in a fragment, with a spinning loader until the first
 * page arrives. onCreateView binds the views, starts the loader animation and picks the status
 * filter from the user's role. onActivityCreated then builds the adapter over mPlantKnows,
 * requests page 0 and installs the click, search and scroll listeners. Each response appends
 * converted PlantKnow items to that shared list and refreshes the adapter, and stopping a scroll
 * on the last row requests the next page. mLoading and mNoMore stop overlapping requests and
 * requests past the last page.
 */
package com.alvatec.lanzhouandroid.ui.plantknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import zenvavik.KnowledgePage;
import zenvavik.bean.Knowledge;
import zenvavik.service.Services;

public class PlantKnowMain extends SupportFragment {
    @BindView(R.id.plant_know_list)
    ListView plantKnowList;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.knowledge_load)
    ImageView knowledgeLoad;
    @BindView(R.id.knowledge_load_layout)
    LinearLayout knowledgeLoadLayout;
    private Unbinder unbinder;
    private PlantKnowAdapter mPlantKnowAdapter;
    private List<PlantKnow> mPlantKnows;
    /**
     * Zero-based page index; it is incremented before each next-page request and rolled back when
     * that request fails.
     */
    private int mCurrentPage = 0;
    private boolean mLoading;
    private boolean mNoMore;

    /**
     * When non-null, it is passed to the service as a filter; null selects the overload without
     * one.
     */
    private Integer status;

    public static PlantKnowMain newInstance() {
        return new PlantKnowMain();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plant_knowledge_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        // Must run before onActivityCreated issues the first request, because getPlantKnowList
        // reads status.
        getStatus();
        return view;
    }

    private void getStatus() {
        // Role 4 gets status 1; every other role requests without a status argument.
        if (DataCenter.getInstance().getRoleId() == 4) {
            status = 1;
        } else {
            status = null;
        }
    }

    private void init() {
        // rotate_anim spins the loader image, and the linear interpolator keeps its speed
        // constant.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        knowledgeLoad.startAnimation(animation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initLister();

    }

    private void initLister() {
        plantKnowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mPlantKnows directly, because the adapter is built over
                // that same list.
                PlantKnow plantKnow = mPlantKnows.get(position);
                Intent intent = new Intent(getContext(), PlantKnowDetailsActivity.class);
                intent.putExtra("id", plantKnow.getId());
                startActivity(intent);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeachListActivity.launcher(getContext(), 2);
            }
        });

        plantKnowList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once scrolling stops at the last item
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    // Example: with 40 rows loaded and the last visible position at 39 (40 - 1),
                    // mCurrentPage goes from 1 to 2 and page 2 is fetched. Nothing is fetched
                    // while a request is in flight or after a short page has set mNoMore.
                    if (!mLoading && !mNoMore && view.getLastVisiblePosition() == view.getCount() - 1) {
                        mCurrentPage++;
                        getPlantKnowList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void getPlantKnowList() {
        // Set before the call so that scroll events during the request cannot start a second one;
        // the ternary below picks the filtered overload when status is set.
        mLoading = true;
        (status != null ? Services.wikipediaService.getKnowledgeList(status, mCurrentPage, 20)
                : Services.wikipediaService.getKnowledgeList(mCurrentPage, 20))
                .enqueue(new ListenerCallback<Response<KnowledgePage>>() {
            @Override
            public void onResponse(Response<KnowledgePage> response) {
                // Cleared before the view check, so the flag never stays stuck when the view is
                // gone.
                mLoading = false;
                // The view may have been destroyed and unbound while the request ran, leaving the
                // bound fields null, so the response is dropped.
                if (plantKnowList == null) {
                    return;
                }
                knowledgeLoad.clearAnimation();
                knowledgeLoadLayout.setVisibility(View.GONE);
                plantKnowList.setVisibility(View.VISIBLE);
                KnowledgePage knowledgePage = response.getPayload();
                List<Knowledge> mList = knowledgePage.getContent();
                for (int i = 0; i < mList.size(); i++) {
                    Knowledge knowledge = mList.get(i);
                    PlantKnow plantKnow = new PlantKnow();
                    plantKnow.setId(knowledge.getId());
                    plantKnow.setTitle(knowledge.getTitle());
                    plantKnow.setAuthor(knowledge.getUserName());
                    mPlantKnows.add(plantKnow);
                }
                // A page shorter than the requested size of 20 means there are no further pages;
                // for example, 20, 20 and then 7 items stop after three pages. A final page of
                // exactly 20 leaves mNoMore false, and the next request, returning an empty page,
                // sets it.
                if (mList.size() < 20) {
                    mNoMore = true;
                }
                mPlantKnowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                mLoading = false;
                // Undoes the scroll listener's increment so the same page is requested again on
                // the next scroll to the end; page 0 stays at 0.
                if (mCurrentPage > 0) {
                    mCurrentPage--;
                }
                if (plantKnowList == null) {
                    return;
                }
                knowledgeLoad.clearAnimation();
                knowledgeLoadLayout.setVisibility(View.GONE);
                plantKnowList.setVisibility(View.VISIBLE);
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    private void initData() {
        // The adapter wraps this same list, so rows are added by appending to mPlantKnows and
        // calling notifyDataSetChanged.
        mPlantKnows = new ArrayList<>();
        mPlantKnowAdapter = new PlantKnowAdapter(getContext(), mPlantKnows);
        plantKnowList.setAdapter(mPlantKnowAdapter);
        getPlantKnowList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never bound the views; unbinding nulls the fields
        // that the request callbacks check.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}

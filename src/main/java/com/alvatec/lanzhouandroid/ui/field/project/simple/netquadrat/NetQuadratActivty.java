/*
 * Lists the quadrats of one sample, fetched from the server. onCreate binds views, starts a
 * spinning loading icon and styles the status bar, then builds an empty list and adapter and
 * starts the request. The response callback turns each returned entry into a Quadrat_base holding
 * its id and name, appends it, and swaps the spinner for the scrolling list. Tapping a row opens
 * NetQuadratInformationForm for that quadrat's id, and the shut button finishes the activity.
 * initData must run before initLister because the listener is set on the adapter that initData
 * creates.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat.QuadratAdapter;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.QuadratList;
import zenvavik.service.Services;

public class NetQuadratActivty extends AppCompatActivity {
    /**
     * The extras key shared by launcher, which writes the id, and onCreate, which reads it.
     */
    private static final String SAMPLE_ID = "sample_id";
    /**
     * The same list instance is handed to the adapter, so appending to it and then notifying
     * refreshes the rows. The click handler also indexes into it by adapter position.
     */
    private List<Quadrat_base> quadrat_bases;
    private QuadratAdapter quadratAdapter;
    private int sampleId;
    @BindView(R.id.sample_information_load)
    ImageView sampleInformationLoad;
    @BindView(R.id.sample_information_load_layout)
    LinearLayout sampleInformationLoadLayout;
    @BindView(R.id.sample_information_list)
    RecyclerView sampleInformationList;
    @BindView(R.id.sample_information_scroll)
    NestedScrollView sampleInformationScroll;

    public static void launcher(Context context, int sampleId) {
        Intent intent = new Intent(context, NetQuadratActivty.class);
        intent.putExtra(SAMPLE_ID, sampleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netquadrat_layout);
        // Binding must come first because initLoad animates the bound loading image.
        ButterKnife.bind(this);
        initLoad();

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, the status bar gets a fixed color instead. In
        // ARGB, 0x55000000 is black at alpha 0x55, about one third opaque.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Defaults to 0 when the extra is missing.
        sampleId = getIntent().getIntExtra(SAMPLE_ID, 0);
        // The sample id has to be read before initData, since the request uses it.
        initData();
        initLister();
    }

    private void initLoad() {
        Animation rotate_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin speed constant instead of easing in and out.
        rotate_anim.setInterpolator(lin);
        sampleInformationLoad.startAnimation(rotate_anim);
    }

    private void initLister() {
        quadratAdapter.setOnItemClickListener(new QuadratAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position matches the index in quadrat_bases, because the adapter was built
                // on that same list.
                Quadrat_base quadrat = quadrat_bases.get(position);
                NetQuadratInformationForm.launcher(NetQuadratActivty.this, quadrat.getBase_id());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {
        quadrat_bases = new ArrayList<>();
        quadratAdapter = new QuadratAdapter(quadrat_bases);
        // Vertical scrolling is turned off so the RecyclerView inside the NestedScrollView shows
        // all its rows and the outer view does the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sampleInformationList.setLayoutManager(linearLayoutManager);
        sampleInformationList.setAdapter(quadratAdapter);
        // The request is asynchronous. The list stays empty and the spinner keeps turning until
        // one of the callbacks runs.
        Services.fieldService.getSampleQuadrats(sampleId).enqueue(new ListenerCallback<Response<QuadratList>>() {
            @Override
            public void onResponse(Response<QuadratList> response) {
                // Both callbacks end the loading state the same way, so the spinner is replaced
                // after either a response or an error.
                sampleInformationLoad.clearAnimation();
                sampleInformationLoadLayout.setVisibility(View.GONE);
                sampleInformationScroll.setVisibility(View.VISIBLE);
                QuadratList payload = response.getPayload();
                List<QuadratList.ContentBean> content = payload.getContent();
                // Only the id and name of each entry are kept. Entries are appended in response
                // order, which sets the row order.
                for (QuadratList.ContentBean bean : content) {
                    Quadrat_base quadrat = new Quadrat_base();
                    quadrat.setBase_id(bean.getId());
                    quadrat.setName(bean.getName());
                    quadrat_bases.add(quadrat);
                }
                // A single notify after all the appends redraws the list once.
                quadratAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                sampleInformationLoad.clearAnimation();
                sampleInformationLoadLayout.setVisibility(View.GONE);
                sampleInformationScroll.setVisibility(View.VISIBLE);
                // On error the list stays empty and the error is reported through a toast.
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    /**
     * The shut button closes this screen and returns to whichever screen launched it.
     */
    @OnClick(R.id.netquadray_shut)
    public void onViewClicked() {
        this.finish();
    }
}

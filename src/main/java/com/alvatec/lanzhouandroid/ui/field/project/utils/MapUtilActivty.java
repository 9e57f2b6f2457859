/*
 * Shows a full-screen map: after the layout is inflated and its views bound, the map container is
 * made visible and the status bar translucent. The bound MapView is then passed to MapManager and
 * to a new MapToolBar, and a close button ends the activity.
 */
package com.alvatec.lanzhouandroid.ui.field.project.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.arcgis.MapManager;
import com.alvatec.lanzhouandroid.arcgis.MapToolBar;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

public class MapUtilActivty extends AppCompatActivity {

    @BindView(R.id.sample_mapview)
    MapView sampleMapview;
    @BindView(R.id.map_layout)
    ConstraintLayout mapLayout;

    /**
     * Starts this activity from any context; no extras are passed, so onCreate reads nothing from
     * the intent.
     */
    public static void launcher(Context context){
        context.startActivity(new Intent(context, MapUtilActivty.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_map_layout);
        ButterKnife.bind(this);
        mapLayout.setVisibility(View.VISIBLE);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // Must come after ButterKnife.bind, because sampleMapview is set only by binding; the
        // returned instance is not kept here.
        MapManager.getInstance(sampleMapview);
        new MapToolBar(this, sampleMapview);
    }

    @OnClick(R.id.sample_map_closs)
    public void onViewClicked() {
        finish();
    }
}

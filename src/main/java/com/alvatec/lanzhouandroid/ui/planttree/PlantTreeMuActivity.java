/*
 * Mu level: shows the breadcrumbs stored as Mu titles, stores the extended breadcrumbs as Ke
 * titles and opens PlantTreeKeActivity with the same type.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public class PlantTreeMuActivity extends PlantTreeBaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<PlantClassificationBean> getTitles() {
        return PlantTreeDataManager.getMuTitleDatas();
    }

    @Override
    protected void setTitles(List<PlantClassificationBean> titles) {
        PlantTreeDataManager.setKeTitleDatas(titles);
    }

    @Override
    protected void onContetItemClick(String name) {
        launcher(this, PlantTreeKeActivity.class, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing keeps the Mu and deeper breadcrumbs when the screen is only being recreated.
        if (isFinishing()) {
            PlantTreeDataManager.clearMuAndChildTitles();
        }
    }
}

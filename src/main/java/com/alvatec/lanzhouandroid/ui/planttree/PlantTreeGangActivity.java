/*
 * Gang level: shows the breadcrumbs stored as Gang titles, stores the extended breadcrumbs as Mu
 * titles and opens PlantTreeMuActivity with the same type.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public class PlantTreeGangActivity extends PlantTreeBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected List<PlantClassificationBean> getTitles() {
        return PlantTreeDataManager.getGangTitleDatas();
    }

    @Override
    protected void setTitles(List<PlantClassificationBean> titles) {
        PlantTreeDataManager.setMuTitleDatas(titles);
    }

    @Override
    protected void onContetItemClick(String name) {
        launcher(this, PlantTreeMuActivity.class, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing keeps the Gang and deeper breadcrumbs when the screen is only being
        // recreated.
        if (isFinishing()) {
            PlantTreeDataManager.clearGangAndChildTitles();
        }
    }
}

/*
 * Ke level: shows the breadcrumbs stored as Ke titles, stores the extended breadcrumbs as Shu
 * titles and opens PlantShuActivity with the same type.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public class PlantTreeKeActivity extends PlantTreeBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<PlantClassificationBean> getTitles() {
        return PlantTreeDataManager.getKeTitleDatas();
    }

    @Override
    protected void setTitles(List<PlantClassificationBean> titles) {
        PlantTreeDataManager.setShuTitleDatas(titles);
    }

    @Override
    protected void onContetItemClick(String name) {
        PlantShuActivity.launcher(this, PlantShuActivity.class, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing keeps the Ke and deeper breadcrumbs when the screen is only being recreated.
        if (isFinishing()) {
            PlantTreeDataManager.clearKeAndChildTitles();
        }
    }
}

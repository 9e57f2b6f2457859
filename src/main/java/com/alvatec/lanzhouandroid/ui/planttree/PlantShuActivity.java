/*
 * One level of the plant classification tree screens. It reads its titles from
 * PlantTreeDataManager's Shu slot and stores the titles it is given in the Zhong slot. A tapped
 * item opens PlantTreeZhongActivity with the inherited type. Stored titles are cleared only when
 * the screen really finishes.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

public class PlantShuActivity extends PlantTreeBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<PlantClassificationBean> getTitles() {
        return PlantTreeDataManager.getShuTitleDatas();
    }

    @Override
    protected void setTitles(List<PlantClassificationBean> titles) {
        // Titles handed to this hook are stored under the Zhong key, not under this screen's own
        // Shu key.
        PlantTreeDataManager.setZhongTitleDatas(titles);
    }

    @Override
    protected void onContetItemClick(String title) {
        // type is inherited from the base class and forwarded unchanged.
        PlantTreeZhongActivity.launcher(this, title, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Shu titles and all deeper titles are cleared when this screen finishes, not when a
        // rotation recreates it.
        if (isFinishing()) {
            PlantTreeDataManager.clearShuAndChildTitles();
        }
    }
}

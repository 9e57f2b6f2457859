/*
 * Callback contracts between the identification screen and its result panels: each panel type
 * receives the captured bitmaps, and the presenter gets close, panel-state and error signals.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.graphics.Bitmap;

public interface DiscernContract2 {

    interface PlantView {
        void onTakePicture(Bitmap[] bitmaps);
    }


    interface GrassView {
        void onTakePicture(Bitmap[] bitmaps);
    }


    interface CoverageView {
        void onTakePicture(Bitmap[] bitmaps);
    }


    interface FlowersView {
        void onTakePicture(Bitmap[] bitmaps);
    }

    interface Presenter {
        void onClose();

        void onPanelState();

        void onErrorResponse();
    }

    public interface BiomassView {
        void onTakePicture(Bitmap[] bitmaps);
    }
}

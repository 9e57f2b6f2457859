/*
 * Converts the degree readings of OrientationEventListener into Surface rotation constants and
 * notifies the registered listener only when that rotation changes.
 */
package com.fenmenix.iflowercamera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

class OrientationEventAdapter extends OrientationEventListener {

    private int mRotation = 0;

    private RotateDetector.OrientationChangedListener mListener;

    OrientationEventAdapter(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The ranges leave gaps of 10 to 20 degrees. For example, 100 gives ROTATION_270, but 135
        // keeps the last rotation, so small wobbles near a boundary do not flip it back and forth.
        int screenRotation = mRotation;
        if (orientation >= 50 && orientation < 130) { // 逆时针旋转
            screenRotation = Surface.ROTATION_270;
        } else if (orientation >= 140 && orientation < 220) { // 逆时针旋转
            screenRotation = Surface.ROTATION_180;
        } else if (orientation >= 230 && orientation < 310) { // 逆时针旋转
            screenRotation = Surface.ROTATION_90;
        } else if ((orientation >= 330) || (orientation < 40)) {
            screenRotation = Surface.ROTATION_0;
        } else {
            // between ranges: keep the current rotation
            return;
        }
        if (screenRotation != mRotation) {
            mRotation = screenRotation;
            if (mListener != null) {
                mListener.onOrientationChanged(screenRotation);
            }
        }
    }

    void setRotationChangedListener(RotateDetector.OrientationChangedListener l) {
        mListener = l;
    }

    int getRotation() {
        return mRotation;
    }
}

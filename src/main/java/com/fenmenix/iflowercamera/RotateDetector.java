package com.fenmenix.iflowercamera;

/**
 * Screen rotation changes, as Surface.ROTATION_* values.
 */
public class RotateDetector {

    public interface OrientationChangedListener {
        void onOrientationChanged(int screenRotation);
    }
}

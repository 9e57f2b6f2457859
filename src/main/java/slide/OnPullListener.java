package slide;

/**
 * Receives the drag of a SlideLayout.
 */
public interface OnPullListener {
    void onPullStart(float dy);

    void onPulling(float dy);

    /**
     * The current offset of the content.
     */
    float getOffsetPosition();

    void onFling(float totalMotionY);

    void onPullCancel(boolean isSatisfyThreshold);

    void onDown();
}

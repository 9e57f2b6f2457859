/*
 * Animation that grows a header from zero to its refresh distance: each frame sets the visible
 * height to refresh distance times interpolated time (e.g. 120 × 0.5 = 60 px halfway) and reports
 * the header bottom to an optional pull-down listener.
 */
package ptr.ptrview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import ptr.header.BaseHeaderView;

public class RefreshAnim extends Animation {
    BaseHeaderView mHeaderView;
    private HFRecyclerView.OnPullDownListener mOnPullDownListener;

    RefreshAnim(BaseHeaderView view) {
        this.mHeaderView = view;
    }

    public void setOnPullDownListener(HFRecyclerView.OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (mHeaderView != null) {
            mHeaderView.setVisibleHeight((int)(mHeaderView.getRefreshDistance()*interpolatedTime), true);
            if (mOnPullDownListener != null){
                mOnPullDownListener.getPullDownViewBottom(mHeaderView.getBottom());
            }
        }
    }
}

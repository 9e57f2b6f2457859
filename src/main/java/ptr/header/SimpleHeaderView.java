/*
 * Pull-to-refresh header showing an icon and a status text inside an inflated container, whose
 * layout height is what a pull changes. setVisibleHeight clamps that height and turns the icon
 * with the pull. Unless told to keep state, it also switches between READY and CAN_LOAD at the
 * refresh distance. setState sets the text and runs the spin animation only while LOADING.
 */
package ptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import listviewlib.R;

public class SimpleHeaderView extends BaseHeaderView {

    private LinearLayout mContainer;

    private ImageView mLoadingIv;
    private TextView mLoadingTv;

    private LOAD_TYPE mLoadType;

    private RotateAnimation mAnimation;

    public SimpleHeaderView(Context context){
        this(context, null);
    }

    public SimpleHeaderView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spin on reattachment if the last state was LOADING, clearing any earlier
        // animation first.
        if (mLoadType == LOAD_TYPE.LOADING) {
            mLoadingIv.clearAnimation();
            mLoadingIv.startAnimation(mAnimation);
        }
    }

    private void init() {
        // The container starts at zero height, so the header stays hidden until setVisibleHeight
        // grows it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_text_header, null);
        addView(mContainer, params);

        //加载中头部view
        mLoadingIv = (ImageView) mContainer.findViewById(R.id.loading_iv);
        mLoadingTv = (TextView) mContainer.findViewById(R.id.loading_tv);

        // Full turn about the icon's centre, repeated forever at 1.8 seconds per turn with
        // constant speed; only LOADING starts it.
        mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1800);

        // By default the refresh threshold equals the header's dimension height; setZone may
        // replace it.
        mRefreshDistance = getDefaultHeight();

        setState(LOAD_TYPE.READY);
    }

    public float getDefaultHeight() {
        return getResources().getDimension(R.dimen.text_header_height);
    }

    public void setVisibleHeight(int height, boolean keepState) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        // Negative heights become 0 and heights above mMaxDistance are cut to it; with a max of
        // 300, height 450 gives 300 and height -20 gives 0.
        if (height < 0)
            layoutParams.height = 0;
        else
            layoutParams.height = height > mMaxDistance ? (int) mMaxDistance : (int) height;
        mContainer.setLayoutParams(layoutParams);

        if (!keepState) {
            // Rotation uses the unclamped height, so each pixel pulled turns the icon one degree
            // backwards.
            ViewCompat.setRotation(mLoadingIv, -height);
            // The state test also uses the raw height, and a height equal to the refresh distance
            // already counts as CAN_LOAD.
            if (height < mRefreshDistance) {
                setState(LOAD_TYPE.READY);
            } else {
                setState(LOAD_TYPE.CAN_LOAD);
            }
        }
    }

    public int getVisibleHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        return layoutParams.height;
    }

    public void setState(LOAD_TYPE type) {
        // Clearing first stops the spin when leaving LOADING; the LOADING case then starts it
        // afresh.
        mLoadingIv.clearAnimation();

        switch (type) {
            case READY:
                mLoadingTv.setText(R.string.pull_down_refresh);
                break;
            case CAN_LOAD:
                mLoadingTv.setText(R.string.release_refresh);
                break;
            case LOADING:
                mLoadingTv.setText(R.string.refreshing);
                mLoadingIv.startAnimation(mAnimation);
                break;
            case FAIL:
                mLoadingTv.setText(R.string.refresh_fail);
                break;
            case SUCCESS:
                mLoadingTv.setText(R.string.refresh_success);
                break;
            default:
                break;
        }
        // Remembered so onAttachedToWindow can tell whether to restart the spin.
        mLoadType = type;
    }

    public void setHeaderBackgroundColor(int color) {
        mContainer.setBackgroundColor(color);
    }
}

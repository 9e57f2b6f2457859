/*
 * Abstract pull-to-refresh header layout: subclasses supply state display and height handling,
 * while the base holds the refresh threshold and the height limit that setZone sets.
 */
package ptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseHeaderView extends RelativeLayout{
    
    /**
     * Float.MAX_VALUE leaves heights effectively unclamped until setZone supplies a real limit.
     */
    float mMaxDistance = Float.MAX_VALUE;
    float mRefreshDistance;
    
    public BaseHeaderView(Context context){
        super(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setZone(float refreshDistance, float maxDistance) {
        mRefreshDistance = refreshDistance;
        mMaxDistance = maxDistance;
    }

    public abstract void setState(LOAD_TYPE type);

    public abstract float getDefaultHeight();

    public abstract void setVisibleHeight(int height, boolean keepState);

    public abstract int getVisibleHeight();

    public float getRefreshDistance() {
        return mRefreshDistance;
    }
}

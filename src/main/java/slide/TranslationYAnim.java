/*
 * Animates a view's translationY from a start value to an end value; setTranslationParam must be
 * called before the animation starts.
 */
package slide;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

public class TranslationYAnim extends Animation {

    private View mTarget;

    private float mSrcTranslationY;
    private float mDestTranslationY;

    public void setTranslationParam(View target, float srcY, float dest) {
        mTarget = target;
        mSrcTranslationY = srcY;
        mDestTranslationY = dest;
    }

    /**
     * dt is the interpolated progress; for example, at 0.5 going from 200 to 0 it sets 100.
     */
    @Override
    protected void applyTransformation(float dt, Transformation t) {

        if (mTarget != null)
            ViewCompat.setTranslationY(mTarget, mSrcTranslationY + (mDestTranslationY - mSrcTranslationY) * dt);
    }

}

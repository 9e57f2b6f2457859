/*
 * Draws one filled shape (a circle, rectangle, oval or rounded rectangle) of a set pixel size,
 * placed inside the view's measured bounds by a gravity value. Type, size, corner radii and a
 * color state list are read from XML attributes in init. Setters can change them later, and each
 * setter invalidates so that onDraw repaints. The paint color is resolved from the color state
 * list for the current drawable state and refreshed whenever that state changes, so the shape can
 * follow pressed or selected states. Without a color list, the paint keeps its default color.
 */
package common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IntDef;

import common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ShapeView 形状
 */
public class ShapeView extends View {

    /**
     * 圆
     */
    public static final int CIRCLE = 1;

    /**
     * 长方形
     */
    public static final int RECT = 2;

    /**
     * 椭圆
     */
    public static final int OVAL = 3;

    /**
     * 圆角长方形
     */
    public static final int ROUND_RECT = 4;

    /**
     * Lists the four shape constants. SOURCE retention keeps this annotation out of the compiled
     * class.
     */
    @IntDef({CIRCLE, RECT, OVAL, ROUND_RECT})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {
    }

    private Paint mPaint;

    /**
     * Integer copy of the shape bounds, used only when drawing RECT.
     */
    private Rect mShapeZone = new Rect();

    private RectF mShapeZoneF = new RectF();

    /**
     * Shape size in pixels, set separately from the view's own measured size.
     */
    private float mShapeWidth;

    private float mShapeHeight;

    /**
     * Corner radii used only by ROUND_RECT. The other types ignore them.
     */
    private float mShapeRoundRectRadiusX;

    private float mShapeRoundRectRadiusY;

    /**
     * Last color applied to the paint. It starts at 0, and updateShapeColors touches the paint
     * only when the resolved color differs from it.
     */
    private int mCurrentShapeColor;

    private ColorStateList mShapeColors;

    private int mType;

    private int mGravity = Gravity.CENTER;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        // When the attributes are absent, the defaults are CIRCLE, a 10 by 10 pixel shape and 2
        // pixel corner radii.
        mType = typedArray.getInt(R.styleable.ShapeView_sv_type, CIRCLE);
        mShapeWidth = typedArray.getDimension(R.styleable.ShapeView_sv_shape_width, 10);
        mShapeHeight = typedArray.getDimension(R.styleable.ShapeView_sv_shape_height, 10);
        mShapeRoundRectRadiusX = typedArray.getDimension(R.styleable.ShapeView_sv_shape_round_rect_radiusX, 2);
        mShapeRoundRectRadiusY = typedArray.getDimension(R.styleable.ShapeView_sv_shape_round_rect_radiusY, 2);
        mShapeColors = typedArray.getColorStateList(R.styleable.ShapeView_sv_shape_color);
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        if (mShapeColors != null) {
            updateShapeColors();
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The color list drives the paint color here. setShapeColor stores the list and applies it
        // at once.
        if (mShapeColors != null) {
            updateShapeColors();
        }
    }

    private void updateShapeColors() {
        final int[] drawableState = getDrawableState();
        // Resolves the color for the view's current state, falling back to 0 when no entry
        // matches. An unchanged color skips both the paint update and the repaint.
        final int color = mShapeColors.getColorForState(drawableState, 0);
        if (color != mCurrentShapeColor) {
            mCurrentShapeColor = color;
            mPaint.setColor(color);
            invalidate();
        }
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * onDraw reads only the horizontal and vertical gravity bits. Other flags have no effect.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setShapeColor(ColorStateList shapeColors) {
        mShapeColors = shapeColors;
        if (mShapeColors != null) {
            updateShapeColors();
        }
        invalidate();
    }

    /**
     * Only a redraw is requested, not a new layout, so the view's measured size stays as it was.
     */
    public void setShapeSize(int width, int height) {
        mShapeWidth = width;
        mShapeHeight = height;
        invalidate();
    }

    /**
     * Sets the x-radius and y-radius of the oval used to round the corners
     * of the rounded rectangle
     *
     * @param rx The x-radius of the oval used to round the corners
     * @param ry The y-radius of the oval used to round the corners
     */
    public void setShapeRoundRectRadius(float rx, float ry) {
        mShapeRoundRectRadiusX = rx;
        mShapeRoundRectRadiusY = ry;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float left;
        float top;
        // left and top hold the shape's center, not its corner. For example, a width of 100 and an
        // mShapeWidth of 20 give a center of 50, 90 for RIGHT (spanning 80 to 100) and 10 for
        // LEFT.
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // Integer division applies here, so an odd width of 101 puts the center at 50
                // rather than 50.5.
                left = width / 2;
                break;
            case Gravity.RIGHT:
                left = width - mShapeWidth / 2;
                break;
            case Gravity.LEFT:
            default:
                left = mShapeWidth / 2;
                break;
        }

        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                top = height / 2;
                break;
            case Gravity.BOTTOM:
                top = height - mShapeHeight / 2;
                break;
            case Gravity.TOP:
            default:
                top = mShapeHeight / 2;
                break;
        }
        // Builds the bounds from the center and the half sizes. The rounded integer Rect is used
        // only for RECT, while OVAL and ROUND_RECT keep float precision.
        mShapeZoneF.set(left - mShapeWidth / 2, top - mShapeHeight / 2, left + mShapeWidth / 2, top + mShapeHeight / 2);
        mShapeZoneF.round(mShapeZone);
        if (mType == RECT) {
            canvas.drawRect(mShapeZone, mPaint);
        } else if (mType == OVAL) {
            canvas.drawOval(mShapeZoneF, mPaint);
        } else if (mType == ROUND_RECT) {
            canvas.drawRoundRect(mShapeZoneF, mShapeRoundRectRadiusX, mShapeRoundRectRadiusY, mPaint);
        } else {
            // Any other type value, unknown ones included, draws a circle at the center whose
            // radius is the smaller half-size. For example, a 30 by 20 shape gets a radius of 10.
            canvas.drawCircle(left, top, Math.min(mShapeWidth / 2, mShapeHeight / 2), mPaint);
        }
    }
}

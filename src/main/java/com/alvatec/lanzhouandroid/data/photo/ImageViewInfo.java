/*
 * Carries the on-screen geometry of one image to the photo-viewer page: a point, the image's
 * rectangle, its widget's rectangle and the ImageView scale type. The object crosses process or
 * component boundaries through Parcel, where the three geometry objects are written as nested
 * parcelables and the scale type as an int code. writeToParcel and CREATOR must keep the same
 * field order. The two mapping methods convert the scale type to and from that code.
 */
package com.alvatec.lanzhouandroid.data.photo;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

//每一张图片对图片浏览页面的位置信息封装一个类
public class ImageViewInfo implements Parcelable {
    private PointF location;
    private RectF imageRectF;
    private RectF widgetRectF;
    /**
     * Kept as the enum in memory but written to a parcel only as an int code, so only the eight
     * types mapped below survive a round trip.
     */
    private ImageView.ScaleType scaleType;

    public ImageViewInfo(PointF location, RectF imageRectF, RectF widgetRectF, ImageView.ScaleType scaleType) {
        this.location = location;
        this.imageRectF = imageRectF;
        this.widgetRectF = widgetRectF;
        this.scaleType = scaleType;
    }

    public PointF getLocation() {
        return location;
    }

    public RectF getImageRectF() {
        return imageRectF;
    }

    public RectF getWidgetRectF() {
        return widgetRectF;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Reads location, image rect, widget rect, then the int code, which is the exact order
     * writeToParcel writes them; reordering either side alone would feed a RectF into the PointF
     * slot.
     */
    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {

        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            PointF location = source.readParcelable(PointF.class.getClassLoader());
            RectF imageRectF = source.readParcelable(RectF.class.getClassLoader());
            RectF widgetRectF = source.readParcelable(RectF.class.getClassLoader());
            int scaleType = source.readInt();
            // The int is turned back into an enum through the static decoder, e.g. code 6 becomes
            // CENTER_CROP.
            return new ImageViewInfo(location, imageRectF, widgetRectF, getScaleTypeByValue(scaleType));
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            // A negative size gives an empty array instead of a NegativeArraySizeException.
            return new ImageViewInfo[Math.max(size, 0)];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeParcelable(imageRectF, flags);
        dest.writeParcelable(widgetRectF, flags);
        // Encodes the scale type with the private table below; a null scale type is written as 3.
        dest.writeInt(getValueByScaleType(scaleType));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Maps MATRIX to 0 through CENTER_INSIDE to 7 by identity comparison; null or any type not
     * listed falls through to 3, the FIT_CENTER code.
     */
    private int getValueByScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.MATRIX) {
            return 0;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            return 1;
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            return 2;
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            return 3;
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            return 4;
        } else if (scaleType == ImageView.ScaleType.CENTER) {
            return 5;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return 6;
        }else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            return 7;
        }
        return 3;
    }

    /**
     * Inverse of the encoder, but code 3 has no branch of its own: it and every code outside 0 to
     * 7 reach the final FIT_CENTER return. For example, 3 and 42 both decode to FIT_CENTER, so
     * FIT_CENTER still round-trips correctly.
     */
    public static ImageView.ScaleType getScaleTypeByValue(int scaleType) {
        if (scaleType == 0) {
            return ImageView.ScaleType.MATRIX;
        } else if (scaleType == 1) {
            return ImageView.ScaleType.FIT_XY;
        } else if (scaleType == 2) {
            return ImageView.ScaleType.FIT_START;
        } else if (scaleType == 4) {
            return ImageView.ScaleType.FIT_END;
        } else if (scaleType == 5) {
            return ImageView.ScaleType.CENTER;
        } else if (scaleType == 6) {
            return ImageView.ScaleType.CENTER_CROP;
        } else if (scaleType == 7) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
        return ImageView.ScaleType.FIT_CENTER;
    }
}

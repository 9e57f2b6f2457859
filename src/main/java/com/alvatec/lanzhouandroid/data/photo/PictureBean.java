/*
 * Describes one picture: three path strings, a save flag, its ImageViewInfo geometry and a
 * handling mode. The bean travels between components as a Parcelable. CREATOR rebuilds it through
 * the setters in the same order that writeToParcel writes it. The nested ImageViewInfo is written
 * as a parcelable and the enum as a serializable.
 */
package com.alvatec.lanzhouandroid.data.photo;

import android.os.Parcel;
import android.os.Parcelable;

//每一项的一些路径属性信息bean
public class PictureBean implements Parcelable {
    /**
     * Reads thumbnail, default and source paths, then the ImageViewInfo, then the handle type,
     * mirroring writeToParcel; any new field must be added at the same position on both sides.
     */
    public static final Parcelable.Creator<PictureBean> CREATOR = new Creator<PictureBean>() {

        @Override
        public PictureBean createFromParcel(Parcel source) {
            PictureBean holderBean = new PictureBean();
            holderBean.setThumbnailPath(source.readString());
            holderBean.setDefaultPath(source.readString());
            holderBean.setSourcePath(source.readString());
            holderBean.setImageViewInfo(source.readParcelable(ImageViewInfo.class.getClassLoader()));

            // readSerializable returns a plain Serializable, so the cast restores the enum; a null
            // written on the other side comes back as null.
            holderBean.setHandleType((HANDLE_TYPE) source.readSerializable());
            return holderBean;
        }

        @Override
        public PictureBean[] newArray(int size) {
            // Negative sizes are clamped to an empty array.
            return new PictureBean[Math.max(size, 0)];
        }
    };
    private String thumbnailPath; // 缩略图地址
    private String defaultPath; // 默认地址
    private String sourcePath; // 原始图片地址
    /**
     * Not written to the parcel, so a bean rebuilt from a parcel always has this false.
     */
    private boolean saveble = false;
    private ImageViewInfo imageViewInfo;
    private HANDLE_TYPE mHandleType;// 处理类型

    public boolean isSaveble() {
        return saveble;
    }

    public void setSaveble(boolean saveble) {
        this.saveble = saveble;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    public void setDefaultPath(String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public ImageViewInfo getImageViewInfo() {
        return imageViewInfo;
    }

    public void setImageViewInfo(ImageViewInfo imageViewInfo) {
        this.imageViewInfo = imageViewInfo;
    }

    public HANDLE_TYPE getHandleType() {
        return mHandleType;
    }

    public void setHandleType(HANDLE_TYPE mHandleType) {
        this.mHandleType = mHandleType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailPath);
        dest.writeString(defaultPath);
        dest.writeString(sourcePath);
        dest.writeParcelable(imageViewInfo, flags);
        // Written as a serializable because this class has no int code for the enum, unlike
        // ImageViewInfo's scale type.
        dest.writeSerializable(mHandleType);
    }

    @Override
    public String toString() {
        return "PictureBean{" +
                "thumbnailPath='" + thumbnailPath + '\'' +
                ", defaultPath='" + defaultPath + '\'' +
                ", sourcePath='" + sourcePath + '\'' +
                ", imageViewInfo=" + imageViewInfo +
                ", mHandleType=" + mHandleType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum HANDLE_TYPE {
        ALL,
        NO_PICTURE_RECOGNITION
    }
}

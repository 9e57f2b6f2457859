/*
 * Holds one process-wide static instance of each photo-related bean so that different screens can
 * hand them over without passing them in an Intent. Every field starts as a fresh bean, so a
 * getter returns non-null until a setter stores null. Setters replace the whole shared instance,
 * and every caller sees the change.
 */
package com.alvatec.lanzhouandroid.data.photo;

//几个bean实体缓存
public class PhotoCache {
    /**
     * Static and created at class load, so state survives between screens for as long as the
     * process lives.
     */
    private static PhotoSelectBean photoSelectBean = new PhotoSelectBean();
    private static PhotoLookBean photoLookBean = new PhotoLookBean();
    private static PhotoDeleteBean photoDeleteBean = new PhotoDeleteBean();
    private static MultipleTypePhotoBean multipleTypePhotoBean = new MultipleTypePhotoBean();

    public static PhotoSelectBean getPhotoSelectBean() {
        return photoSelectBean;
    }

    public static void setPhotoSelectBean(PhotoSelectBean photoSelectBean) {
        PhotoCache.photoSelectBean = photoSelectBean;
    }

    public static PhotoLookBean getPhotoLookBean() {
        return photoLookBean;
    }

    public static void setPhotoLookBean(PhotoLookBean photoLookBean) {
        PhotoCache.photoLookBean = photoLookBean;
    }

    public static PhotoDeleteBean getPhotoDeleteBean() {
        return photoDeleteBean;
    }

    public static void setPhotoDeleteBean(PhotoDeleteBean photoDeleteBean) {
        PhotoCache.photoDeleteBean = photoDeleteBean;
    }

    public static MultipleTypePhotoBean getMultipleTypePhotoBean() {
        return multipleTypePhotoBean;
    }

    public static void setMultipleTypePhotoBean(MultipleTypePhotoBean multipleTypePhotoBean) {
        PhotoCache.multipleTypePhotoBean = multipleTypePhotoBean;
    }
}

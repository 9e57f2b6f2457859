/*
 * Mutable data holder for a record with two id strings, a creation time string, two doubles, and
 * two nested groups of picture links. Values are only stored and returned through matching
 * accessors, with no validation or derived values. PictureModelBean and VisualizeModelBean have
 * the same three fields but are separate types, so neither can be assigned to the other's
 * property. Both nested objects are null until set.
 */
package com.alvatec.lanzhouandroid.data;

public class NetCoverage {

    private String fileId;
    private String visualizeId;
    /**
     * Kept as a plain String, so no parsing, checking or ordering happens here.
     */
    private String createTime;
    /**
     * Both doubles default to 0.0 when never set, which cannot be told apart from a real zero.
     */
    private double number;
    private double modify;
    /**
     * Null until setPictureModel is called, so readers must check it before reading its links.
     */
    private PictureModelBean pictureModel;
    private VisualizeModelBean visualizeModel;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getVisualizeId() {
        return visualizeId;
    }

    public void setVisualizeId(String visualizeId) {
        this.visualizeId = visualizeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public double getModify() {
        return modify;
    }

    public void setModify(double modify) {
        this.modify = modify;
    }

    public PictureModelBean getPictureModel() {
        return pictureModel;
    }

    public void setPictureModel(PictureModelBean pictureModel) {
        this.pictureModel = pictureModel;
    }

    public VisualizeModelBean getVisualizeModel() {
        return visualizeModel;
    }

    public void setVisualizeModel(VisualizeModelBean visualizeModel) {
        this.visualizeModel = visualizeModel;
    }

    /**
     * Static nested class, so instances can be created without an outer NetCoverage.
     */
    public static class PictureModelBean {

        private String pictureSmall;
        private String pictureMedium;
        private String pictureOrigin;

        public String getPictureSmall() {
            return pictureSmall;
        }

        public void setPictureSmall(String pictureSmall) {
            this.pictureSmall = pictureSmall;
        }

        public String getPictureMedium() {
            return pictureMedium;
        }

        public void setPictureMedium(String pictureMedium) {
            this.pictureMedium = pictureMedium;
        }

        public String getPictureOrigin() {
            return pictureOrigin;
        }

        public void setPictureOrigin(String pictureOrigin) {
            this.pictureOrigin = pictureOrigin;
        }
    }

    /**
     * Same shape as PictureModelBean but a distinct type; changing one does not change the other.
     */
    public static class VisualizeModelBean {
        private String pictureSmall;
        private String pictureMedium;
        private String pictureOrigin;

        public String getPictureSmall() {
            return pictureSmall;
        }

        public void setPictureSmall(String pictureSmall) {
            this.pictureSmall = pictureSmall;
        }

        public String getPictureMedium() {
            return pictureMedium;
        }

        public void setPictureMedium(String pictureMedium) {
            this.pictureMedium = pictureMedium;
        }

        public String getPictureOrigin() {
            return pictureOrigin;
        }

        public void setPictureOrigin(String pictureOrigin) {
            this.pictureOrigin = pictureOrigin;
        }
    }
}

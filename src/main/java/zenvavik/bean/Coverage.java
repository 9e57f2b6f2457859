/*
 * A data bean for one coverage record. It holds two doubles, ids, a creation time kept as a
 * string, and two nested groups of picture URLs in three sizes. Every accessor stores or returns
 * the value as given. Nothing is validated, converted or copied, so a caller holding a nested bean
 * shares it with this object.
 */
package zenvavik.bean;

public class Coverage {

    /**
     * A primitive double, so it reads 0.0 when never set. It cannot tell "absent" from zero.
     */
    private double modify;
    /**
     * A boxed Long, unlike the double fields, so it can be null when no id was set.
     */
    private Long coverageId;
    private String fileId;
    private String visualizeId;
    /**
     * Kept as raw text. No date parsing or format check happens in this class.
     */
    private String createTime;
    private PictureModelBean pictureModel;
    private VisualizeModelBean visualizeModel;


    public double getModify() {
        return modify;
    }

    public void setModify(double modify) {
        this.modify = modify;
    }

    /**
     * Declared in the middle of the accessors but an ordinary field. It defaults to 0.0 like
     * modify.
     */
    private double number;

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

    public Long getCoverageId() {
        return coverageId;
    }

    public void setCoverageId(Long coverageId) {
        this.coverageId = coverageId;
    }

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
     * The three strings are small, medium and origin variants of one picture. Each may be null on
     * its own.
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
     * Has the same three fields as PictureModelBean but is a separate type, so an instance of one
     * cannot be assigned where the other is expected.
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

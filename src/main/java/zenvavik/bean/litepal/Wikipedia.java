/*
 * One page of encyclopedia plant entries: content is this page, while totalPages and totalElements
 * describe the whole set. Each entry carries an id, several name forms and a picture list whose
 * items give one picture in two sizes. All members are read-only here. PictureListBean is a
 * sibling of ContentBean, not nested in it, and repeats PlantDateils.PictureListBean field for
 * field, yet the two are separate, non-interchangeable types.
 */
package zenvavik.bean.litepal;

import java.util.List;

/**
 * 百科植物分页
 */
public class Wikipedia {

    private List<ContentBean> content;
    private int totalPages;
    /**
     * A long, so the count is not capped at int range; totalPages stays an int.
     */
    private long totalElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public static class ContentBean {

        private int id;
        private String labelName;
        private String aliasCn;
        private String nameLt;
        private String pinyin;
        private String familyCn;
        private String genusCn;
        /**
         * May be null or empty, so check it before taking the first picture.
         */
        private List<PictureListBean> pictureList;

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getAliasCn() {
            return aliasCn;
        }

        public String getNameLt() {
            return nameLt;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFamilyCn() {
            return familyCn;
        }

        public String getGenusCn() {
            return genusCn;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }
    }

    public static class PictureListBean {

        private String pictureSmall;
        private String pictureMedium;

        public String getPictureSmall() {
            return pictureSmall;
        }

        public String getPictureMedium() {
            return pictureMedium;
        }
    }
}

/*
 * Groups one plant's details: a standard name block, a list of picture pairs, an encyclopedia text
 * block and a list of related articles. Every member has only a getter and nothing in the class
 * sets them, so callers just read the object. Blocks and lists that were never set stay null.
 */
package zenvavik.bean;

import java.util.List;

/**
 * 植物详情
 */
public class PlantDateils {

    private StandardNameBean standardName;
    /**
     * Each entry gives the same picture in two sizes; the list may be null or empty, so check it
     * before taking an element.
     */
    private List<PictureListBean> pictureList;
    private PlantBaikeBean plantBaike;
    private List<ArticleListBean> articleList;

    public StandardNameBean getStandardName() {
        return standardName;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public PlantBaikeBean getPlantBaike() {
        return plantBaike;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    /**
     * Keeps the name forms side by side: pinyin, labelName, nameLt and aliasCn, then familyCn and
     * genusCn for family and genus.
     */
    public static class StandardNameBean {

        private String pinyin;
        private String labelName;
        private String nameLt;
        private String aliasCn;
        private String familyCn;
        private String genusCn;

        public String getPinyin() {
            return pinyin;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getNameLt() {
            return nameLt;
        }

        public String getAliasCn() {
            return aliasCn;
        }

        public String getFamilyCn() {
            return familyCn;
        }

        public String getGenusCn() {
            return genusCn;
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

    /**
     * Two free-text fields, info and description; no structure is imposed on either here.
     */
    public static class PlantBaikeBean {

        private String info;
        private String description;

        public String getInfo() {
            return info;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Refers to one article by name, userName and id; id is a primitive int, so an absent value
     * reads as 0 rather than null.
     */
    public static class ArticleListBean {

        private String name;
        private String userName;
        private int id;

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public int getId() {
            return id;
        }
    }
}

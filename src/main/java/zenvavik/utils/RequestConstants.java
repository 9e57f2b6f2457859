/*
 * Shared request constants, consisting of search filter codes, page sizes and numeric content
 * types. It also holds a header given both as one name:value string and as separate name and
 * value, plus client type strings and enums that each carry a string or int through a getter.
 */
package zenvavik.utils;

public class RequestConstants {
    /**
     * Filter values are plain strings that sometimes differ from their constant names; the
     * identify filter is sickClassify and the encyclopedia filter is sick.
     */
    public static final String SEARCH_FILTER_TYPE_ALL = "all"; //全部
    public static final String SEARCH_FILTER_TYPE_PLANT = "plant"; //植物
    public static final String SEARCH_FILTER_TYPE_IDENTIFY = "sickClassify"; //识别
    public static final String SEARCH_FILTER_TYPE_QUESTION = "question"; //问答
    public static final String SEARCH_FILTER_TYPE_ARTICLE = "article"; //文章
    public static final String SEARCH_FILTER_TYPE_DIARY = "diary"; //养花记
    public static final String SEARCH_FILTER_TYPE_EXPERT = "expert"; //大师
    public static final String SEARCH_FILTER_TYPE_BAIKE = "sick"; //百科
    public static final String SEARCH_TYPE_KNOWLEDGE = "knowledge"; //云百科

    //  签名使用的头
    public static final String SIGN_HEAD = "need_sign:yes";
    /**
     * These two split SIGN_HEAD into its name and value, so code setting them separately matches
     * the combined form; change all three together.
     */
    public static final String SIGN_HEAD_NAME = "need_sign";
    public static final String SIGN_HEAD_VALUE = "yes";

    public static final int HOME_PAGE_SIZE = 15;

    public static final int DEFAULT_PAGE_SIZE = 20;

    public static final int DEFAULT_COMMENTS_PAGE_SIZE = 10;

    /**
     * Type codes are not consecutive: 5 and 7 are unused and 6 is declared last, so the values
     * cannot serve as indexes.
     */
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_ANSWER = 2; //回答
    public static final int TYPE_FLOWER_DIARY = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_EXPERT = 8; //专家
    public static final int TYPE_BAIKE = 9; //百科
    public static final int TYPE_IDENTIFY = 10; //识别
    public static final int TYPE_NEARBY_PICTURE = 6; //附近图片

    /**
     * android端
     */
    public static final String TYPE_ANDROID = "android_hbl"; //中文
    /**
     * The RN pair differs only by an i18n suffix, while the plain pair also changes hbl to hbv.
     */
    public static final String TYPE_ANDROID_RN = "android_rn"; //中文
    public static final String TYPE_ANDROID_EN = "android_hbv_i18n"; //英文
    public static final String TYPE_ANDROID_RN_EN = "android_rn_i18n"; //英文

    /**
     * Each enum here keeps its request string in content; use getContent rather than name(), since
     * name() differs in case for ATTENTION.
     */
    public enum VIDEO_LIST {
        ATTENTION("attention"),
        recommend("recommend"),
        collection("collection");
        private String content;

        VIDEO_LIST(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public enum SOCIAL_CONTACT {
        ATTENTION("attention"),
        FANS("fans");
        private String content;

        SOCIAL_CONTACT(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public enum QUESTION_SORT {
        QUESTION("question"),
        ANSWER("answer"),
        ALL("all");
        private String content;

        QUESTION_SORT(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public enum QUESTION_INCLUDE {
        ALL("all"),
        SOLVED("solved"),
        UNSOLVED("unsolved");
        private String content;

        QUESTION_INCLUDE(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Carries numbers instead of strings, read through getIndex: QUESTION is 1 and TRANSACTION is
     * 3, while their ordinal() values are 0 and 2.
     */
    public enum QUESTION_TYPE {
        QUESTION(1),
        PLANT_IDENTIFICATION(2),
        TRANSACTION(3);
        private int index;

        QUESTION_TYPE(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum TYPE_NOTIFICATION {
        COMMENT("comment"), //评论
        /**
         * LAUD is sent as vote, so the constant name does not match its value.
         */
        LAUD("vote"), //点赞
        SYSTEM("system"); //系统通知

        private String content;

        TYPE_NOTIFICATION(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}

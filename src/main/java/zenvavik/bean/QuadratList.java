package zenvavik.bean;

import java.util.List;

/**
 * The platform quadrats of one sample (GET samples/{id}/quadrats): id and name of each.
 */
public class QuadratList {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

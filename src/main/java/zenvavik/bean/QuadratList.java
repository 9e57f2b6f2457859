/*
 * One page of quadrats for a sample. content holds only this page's entries, while totalElements
 * counts all of them, so the two differ whenever more pages remain. Each entry carries an int id,
 * a name and a createTime kept as text.
 */
package zenvavik.bean;

import java.util.List;

/**
 * 平台上某样地的样方列表（分页内容）
 */
public class QuadratList {

    private List<ContentBean> content;
    /**
     * An int here, whereas the message and encyclopedia pages hold their totals as long.
     */
    private int totalElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public static class ContentBean {

        private int id;
        private String name;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }
}

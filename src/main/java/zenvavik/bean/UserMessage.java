/*
 * One page of user messages. content holds this page's entries, while totalPages and totalElements
 * describe the whole set. Only an entry's status can be changed here, which lets a caller update a
 * message's read state locally.
 */
package zenvavik.bean;

import java.util.List;

/**
 * 用户消息分页
 */
public class UserMessage {

    private List<ContentBean> content;
    private int totalPages;
    /**
     * A long, so the overall count is not capped at int range.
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

    /**
     * 一条消息. status: 1 未读, 0 已读 (全部已读), 2 已点开
     */
    public static class ContentBean {

        private int id;
        private String title;
        private String content;
        private int status;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

/*
 * Holds a single read-only url string; nothing in the class sets it.
 */
package zenvavik.bean;

/**
 * 分享应用的下载地址
 */
public class ShareApp {

    private String url;

    public String getUrl() {
        return url;
    }
}

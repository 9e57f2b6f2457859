package com.alvatec.lanzhouandroid.data;

/**
 * A file to copy: the server URL and the local path it is kept under.
 */
public class CopyFileBean {

    private String url;
    private String newUrl;

    public CopyFileBean(String url, String newUrl) {
        this.url = url;
        this.newUrl = newUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getNewUrl() {
        return newUrl;
    }
}

/*
 * Describes a file on the platform with id, name, size and url. Every field has a setter, so
 * callers can build one as well as read it. size is a primitive long, so an absent value reads as
 * 0.
 */
package zenvavik.bean;

/**
 * 上传到平台的文件：id 为文件在平台上的标识（存入 Resoure.wpath）
 */
public class ProjectFile {

    private String id;
    private String name;
    private long size;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

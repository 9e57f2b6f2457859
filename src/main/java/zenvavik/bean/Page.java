/*
 * A generic paging envelope that Gson fills in: page counters, an optional maxId, some identifying
 * strings, and a list of items of type T. Only image has a setter, so the other values come from
 * deserialization. The Expose marks matter only if the Gson instance was built to exclude fields
 * without Expose. In that case uuid, is_plant, id, list and image would be skipped.
 */
package zenvavik.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des： 分页数据  .
 */

public class Page<T> {

    /**
     * The counters are boxed, so they are null when the JSON leaves them out. Callers must check
     * before unboxing.
     */
    @Expose
    @SerializedName("currentPage")
    private Integer currentPage;
    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;
    @Expose
    @SerializedName("totalItems")
    private Integer totalItems;

    private String uuid;
    /**
     * Kept as raw text under the JSON name "is_plant". This class does no boolean conversion.
     */
    private String is_plant;

    private Long id;
    /**
     * Without SerializedName, Gson reads this from the JSON key "list" and builds elements of the
     * type T that the caller supplied.
     */
    private List<T> list;

    public String getUuid() {
        return uuid;
    }

    public String getIs_plant() {
        return is_plant;
    }

    public Long getId() {
        return id;
    }

    public List<T> getList() {
        return this.list;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Declared after its accessors. It is the only field that can be changed after
     * deserialization.
     */
    private String image;

    @Expose
    @SerializedName("maxId")
    private Integer maxId;

    public Integer getMaxId() {
        return maxId;
    }

    /**
     * Omits image, so two pages that differ only in image print the same.
     */
    @Override
    public String toString() {
        return "Page{" +
                "currentPage=" + currentPage +
                ", totalPages=" + totalPages +
                ", totalItems=" + totalItems +
                ", maxId=" + maxId +
                ", uuid='" + uuid + '\'' +
                ", is_plant='" + is_plant + '\'' +
                ", id=" + id +
                ", list=" + list +
                '}';
    }
}

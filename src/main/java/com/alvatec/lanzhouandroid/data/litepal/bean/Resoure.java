/*
 * LitePal row for one photo file on the device, tied by local row ids to a quadrat or sample and
 * carrying its upload id in wpath.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A photo on the device: path is the local file, wpath the server's file id (null until uploaded).
 */
public class Resoure extends LitePalSupport {
    int id;
    String path;
    String wpath;
    /**
     * Free text; no values are checked here.
     */
    String type;
    /**
     * Stored as given; nothing here derives either name from the other or from path.
     */
    String uuid_name;
    String original_name;
    /**
     * Plain int columns, so an unset link reads as 0.
     */
    int quadrat_id;
    int sample_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWpath() {
        return wpath;
    }

    public void setWpath(String wpath) {
        this.wpath = wpath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid_name() {
        return uuid_name;
    }

    public void setUuid_name(String uuid_name) {
        this.uuid_name = uuid_name;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    public int getQuadrat_id() {
        return quadrat_id;
    }

    public void setQuadrat_id(int quadrat_id) {
        this.quadrat_id = quadrat_id;
    }

    public int getSample_id() {
        return sample_id;
    }

    public void setSample_id(int sample_id) {
        this.sample_id = sample_id;
    }

}

package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A quadrat on the device: sample_id is the local Sample row, wSample_id the sample's server id.
 * imageIds holds server file ids, set just before upload.
 */
public class Quadrat extends LitePalSupport {
    int id;
    String name;
    int sample_id;
    int wSample_id;
    String note;
    String imageIds;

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

    public int getSample_id() {
        return sample_id;
    }

    public void setSample_id(int sample_id) {
        this.sample_id = sample_id;
    }

    public int getwSample_id() {
        return wSample_id;
    }

    public void setwSample_id(int wSample_id) {
        this.wSample_id = wSample_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImageIds() {
        return imageIds;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * The upload form of this quadrat; the caller adds options, project and sample.
     */
    public zenvavik.bean.litepal.Quadrat getQuadrat() {
        zenvavik.bean.litepal.Quadrat quadrat = new zenvavik.bean.litepal.Quadrat();
        quadrat.setName(name);
        quadrat.setNote(note);
        quadrat.setImageIds(imageIds);
        return quadrat;
    }

}

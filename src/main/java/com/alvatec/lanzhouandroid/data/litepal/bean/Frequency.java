/*
 * Stores, through LitePal, one plant's measurements within a quadrat, tied to it by quadrat_id: a
 * float ratio, image id and height strings, a note, a second image id string, and coverage, dry
 * weight and fresh weight. It has only getters and setters.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

public class Frequency extends LitePalSupport {
    int id;
    /**
     * Links the row to a quadrat by its integer id alone. No relation object is declared, so
     * nothing here checks that the quadrat exists.
     */
    int quadrat_id;

    String plant_name;
    float original_value;              //频度补充，比率
    String image_ids;
    String heights;
    String note;

    String image_ids2;               //这里是干重与鲜重的重复上传
    /**
     * These three are primitive doubles, so an unset value reads as 0.0. This differs from
     * Quadrat_base, where unset measurements default to -1.0.
     */
    double coverage;
    double dry_weight;
    double fresh_weight;

    public double getDry_weight() {
        return dry_weight;
    }

    public void setDry_weight(double dry_weight) {
        this.dry_weight = dry_weight;
    }

    public double getFresh_weight() {
        return fresh_weight;
    }

    public void setFresh_weight(double fresh_weight) {
        this.fresh_weight = fresh_weight;
    }

    public double getCoverage() {
        return coverage;
    }

    public void setCoverage(double coverage) {
        this.coverage = coverage;
    }

    public String getImage_ids2() {
        return image_ids2;
    }

    public void setImage_ids2(String image_ids2) {
        this.image_ids2 = image_ids2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuadrat_id() {
        return quadrat_id;
    }

    public void setQuadrat_id(int quadrat_id) {
        this.quadrat_id = quadrat_id;
    }

    public String getPlant_name() {
        return plant_name;
    }

    public void setPlant_name(String plant_name) {
        this.plant_name = plant_name;
    }

    public float getOriginal_value() {
        return original_value;
    }

    public void setOriginal_value(float original_value) {
        this.original_value = original_value;
    }

    public String getImage_ids() {
        return image_ids;
    }

    public void setImage_ids(String image_ids) {
        this.image_ids = image_ids;
    }

    public String getHeights() {
        return heights;
    }

    public void setHeights(String heights) {
        this.heights = heights;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

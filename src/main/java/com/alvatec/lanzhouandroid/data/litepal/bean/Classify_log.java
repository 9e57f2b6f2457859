/*
 * Stores, through LitePal, one record that links a plant name and a classification string to a
 * quadrat by its integer id, along with an int picture value and an identify flag. It is a plain
 * holder with getters and setters and no logic of its own.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

public class Classify_log extends LitePalSupport {
    int id;
    String plant_name;
    String classify;
    int quadrat_id;

    int picture;

//    0:未识别 1:已识别
    int identify;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlant_name() {
        return plant_name;
    }

    public void setPlant_name(String plant_name) {
        this.plant_name = plant_name;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getQuadrat_id() {
        return quadrat_id;
    }

    public void setQuadrat_id(int quadrat_id) {
        this.quadrat_id = quadrat_id;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }
}

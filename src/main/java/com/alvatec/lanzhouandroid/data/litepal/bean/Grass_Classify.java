/*
 * LitePal row for one recognition candidate; LitePal maps each field to a column of the same name.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One candidate of a recognition (classify_log_id = Classify_log row) with its score in percent.
 */
public class Grass_Classify extends LitePalSupport {
    int id;
    /**
     * Holds the local id of the Classify_log row as a plain int, so the link is kept by value
     * rather than by a LitePal association.
     */
    int classify_log_id;
    String name;
    double score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassify_log_id() {
        return classify_log_id;
    }

    public void setClassify_log_id(int classify_log_id) {
        this.classify_log_id = classify_log_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

}

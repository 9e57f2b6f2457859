/*
 * Pairs one project id with one sample id as a LitePal row. Neither value is checked, and nothing
 * here stops the same pair from being stored twice.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

public class Project_Sample extends LitePalSupport {
    int project_id;
    int sample_id;

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getSample_id() {
        return sample_id;
    }

    public void setSample_id(int sample_id) {
        this.sample_id = sample_id;
    }
}

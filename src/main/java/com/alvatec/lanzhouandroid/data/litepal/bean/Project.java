/*
 * LitePal row for a field project kept on the device, with plain getters and setters and
 * setProject to refresh it from a server project.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A field project on the device. id is the local row id, project_id the server's id.
 * status: 2 进行中, 4 已结束, 5 no longer returned by the server (FieldMain).
 */
public class Project extends LitePalSupport {
    int id;
    /**
     * Matches this row to a server project, while id is the local key that other rows such as
     * Sample.project_id refer to.
     */
    int project_id;
    String name;
    String description;
    /**
     * Dates are kept as strings in whatever form the server sends them.
     */
    String begin_date;
    String end_date;
    String createTime;
    String shareUserNames;
    String manager;
    int status;
    int plantFlag;
    /**
     * Boxed Long, so these stay null until set through their setters; setProject does not copy
     * them.
     */
    Long sampleModelId;
    Long quadratModelId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShareUserNames() {
        return shareUserNames;
    }

    public void setShareUserNames(String shareUserNames) {
        this.shareUserNames = shareUserNames;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlantFlag() {
        return plantFlag;
    }

    public void setPlantFlag(int plantFlag) {
        this.plantFlag = plantFlag;
    }

    public Long getSampleModelId() {
        return sampleModelId;
    }

    public void setSampleModelId(Long sampleModelId) {
        this.sampleModelId = sampleModelId;
    }

    public Long getQuadratModelId() {
        return quadratModelId;
    }

    public void setQuadratModelId(Long quadratModelId) {
        this.quadratModelId = quadratModelId;
    }

    /**
     * Copies a project from the server: its id goes to project_id, the local id stays.
     */
    public void setProject(zenvavik.bean.litepal.Project project) {
        // Copies server id, name, description, dates, creation time, status and plant flag; id,
        // shareUserNames, manager and both model ids keep their current values, so local-only
        // fields survive a refresh.
        this.project_id = project.getId();
        this.name = project.getName();
        this.description = project.getDescription();
        this.begin_date = project.getBegin_date();
        this.end_date = project.getEnd_date();
        this.createTime = project.getCreateTime();
        // The server status replaces the local one, so a project marked 5 takes the server's value
        // again when copied.
        this.status = project.getStatus();
        this.plantFlag = project.getPlantFlag();
    }

}

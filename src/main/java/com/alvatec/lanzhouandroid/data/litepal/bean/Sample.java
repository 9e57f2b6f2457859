/*
 * LitePal row for a sample plot stored on the device, with setSample to copy data from a server
 * sample and getOfflineSample to build the upload bean. Local ids (id, project_id) and the server
 * id (sample_id) are kept in separate fields, so a row keeps its local links after a copy from the
 * server.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;
import zenvavik.bean.Synchronousdata;
import zenvavik.bean.post.OfflineSample;

/**
 * A sample plot on the device. id is the local row id, sample_id the server's id (0 = not uploaded),
 * project_id the local Project row. Coordinates start at -1, read as unset.
 */
public class Sample extends LitePalSupport {
    int id;
    int sample_id;
    int project_id;
    /**
     * A stored copy of the project's name; neither converter sets or sends it.
     */
    String projectName;
    String name;
    /**
     * Neither setSample nor getOfflineSample touches status, so it changes only through setStatus.
     */
    int status;
    /**
     * Boxed Double with -1.0 defaults, so a new row reads -1.0 rather than null or 0 until a
     * position is set.
     */
    Double latitude = -1.0;
    Double longitude = -1.0;
    Double elevation = -1.0;
    String province;
    String city;
    String district;
    String observeDate;
    String note;
    String imageIds;
    String grassType;
    /**
     * Kept as text, so setSample and getOfflineSample pass it through unparsed.
     */
    String size;
    Long sampleModelId;
    Long quadratModelId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSample_id() {
        return sample_id;
    }

    public void setSample_id(int sample_id) {
        this.sample_id = sample_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getElevation() {
        return elevation;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getObserveDate() {
        return observeDate;
    }

    public void setObserveDate(String observeDate) {
        this.observeDate = observeDate;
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

    public String getGrassType() {
        return grassType;
    }

    public void setGrassType(String grassType) {
        this.grassType = grassType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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
     * Copies a sample from the server: its id goes to sample_id, the local ids stay.
     */
    public void setSample(Synchronousdata.SampleInfoListBean sample) {
        // The server id goes to sample_id while id and project_id stay, so the row keeps pointing
        // at its local project.
        this.sample_id = sample.getId();
        this.name = sample.getName();
        // The server's coordinates replace whatever was stored, including the -1.0 defaults.
        this.latitude = sample.getLatitude();
        this.longitude = sample.getLongitude();
        this.elevation = sample.getElevation();
        this.province = sample.getProvince();
        this.city = sample.getCity();
        this.district = sample.getDistrict();
        this.observeDate = sample.getObserveDate();
        this.note = sample.getNote();
        this.grassType = sample.getGrassType();
        // status, projectName, imageIds and both model ids are left as they were.
        this.size = sample.getSize();
    }

    /**
     * The upload form of this sample; the caller adds image ids, merge id, options and project id.
     */
    public OfflineSample getOfflineSample() {
        // A fresh bean on each call; later changes to this row do not reach a bean already built.
        OfflineSample offlineSample = new OfflineSample();
        offlineSample.setName(name);
        // Unset coordinates go out as -1.0, not null, so the receiver sees -1.0 for a sample that
        // was never located.
        offlineSample.setLatitude(latitude);
        offlineSample.setLongitude(longitude);
        offlineSample.setElevation(elevation);
        offlineSample.setProvince(province);
        offlineSample.setCity(city);
        offlineSample.setDistrict(district);
        offlineSample.setObserveDate(observeDate);
        offlineSample.setNote(note);
        offlineSample.setGrassType(grassType);
        offlineSample.setSize(size);
        // Only the sample model id is copied; quadratModelId, status and projectName are not part
        // of the bean built here.
        offlineSample.setSampleModelId(sampleModelId);
        return offlineSample;
    }

}

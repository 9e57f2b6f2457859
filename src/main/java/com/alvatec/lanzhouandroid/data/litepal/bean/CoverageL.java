/*
 * Holds one coverage result for storage through LitePal. setCoverage copies the measured values
 * from a Coverage object, while the file paths and the owning quadrat id are set separately.
 * toString renders the measured fields as JSON-style text.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import zenvavik.bean.Coverage;

import org.litepal.crud.LitePalSupport;

public class CoverageL extends LitePalSupport {
    int id;
    String fileId;
    String modify;
    double number;
    String createTime;
    String visualizeId;

    String path;
    String visualizePath;

    /**
     * setCoverage leaves this field untouched, so it stays 0 unless setQuadratId is called.
     */
    int quadratId;

    public int getQuadratId() {
        return quadratId;
    }

    public void setQuadratId(int quadratId) {
        this.quadratId = quadratId;
    }

    /**
     * Copies fileId, number, createTime and visualizeId, and derives modify by rounding number to
     * four decimals with String.format, so 0.123456 becomes "0.1235". id, path, visualizePath and
     * quadratId keep whatever values they already held.
     */
    public void setCoverage(Coverage coverage){
        this.fileId=coverage.getFileId();
        this.number=coverage.getNumber();
        this.createTime=coverage.getCreateTime();
        this.visualizeId=coverage.getVisualizeId();
        this.modify=String.format("%.4f", coverage.getNumber());
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVisualizePath() {
        return visualizePath;
    }

    public void setVisualizePath(String visualizePath) {
        this.visualizePath = visualizePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVisualizeId() {
        return visualizeId;
    }

    public void setVisualizeId(String visualizeId) {
        this.visualizeId = visualizeId;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation with no escaping. String fields are wrapped in quotes
        // and number is left bare, so a null string field appears as null inside quotes. id,
        // quadratId and both paths are left out.
        return "{\"createTime\":\"" + createTime + '\"' +
                ",\"fileId\":\"" + fileId + '\"'+
                ",\"modify\":\"" + modify + '\"' +
                ",\"number\":" + number +
                ",\"visualizeId\":\"" + visualizeId + '\"' +
                '}';
    }
}

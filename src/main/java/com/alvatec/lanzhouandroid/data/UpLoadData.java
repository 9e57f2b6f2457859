/*
 * Mutable row holding an input name, sample id, message, merge id, and a choose flag. It is filled
 * by the five-argument constructor, by the setters, or by copying from an Offline.ErrorsBean.
 */
package com.alvatec.lanzhouandroid.data;

import zenvavik.bean.Offline;

public class UpLoadData {

    private String inputName;
    private int sampleId;
    private String message;
    private int mergeId;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean choose;

    public UpLoadData() {
    }

    public UpLoadData(String inputName, int sampleId, String message, int mergeId, boolean choose) {
        this.inputName = inputName;
        this.sampleId = sampleId;
        this.message = message;
        this.mergeId = mergeId;
        this.choose = choose;
    }

    /**
     * Overwrites all five fields: four are copied from errorsBean and choose is forced to true, so
     * a row built from an error starts chosen. A null errorsBean throws NullPointerException
     * before any field changes.
     */
    public void setErrorsBean(Offline.ErrorsBean errorsBean) {
        this.inputName = errorsBean.getInputName();
        this.sampleId = errorsBean.getSampleId();
        this.message = errorsBean.getMessage();
        this.mergeId = errorsBean.getMergeId();
        this.choose = true;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public int getSampleId() {
        return sampleId;
    }

    public void setSampleId(int sampleId) {
        this.sampleId = sampleId;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMergeId() {
        return mergeId;
    }

    public void setMergeId(int mergeId) {
        this.mergeId = mergeId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

/*
 * LitePal row holding one measured value of a quadrat as a type code and a string value, with a
 * converter to the upload bean.
 */
package com.alvatec.lanzhouandroid.data.litepal.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One measured value of a quadrat (quadrat_record_id = Quadrat_base row): type 1 grass height,
 * 2 leaf area, 3 chlorophyll.
 */
public class Multi_record extends LitePalSupport {
    int id;
    int quadrat_record_id;
    int type;
    /**
     * Stored as text whatever the type, so a reader has to parse numbers itself.
     */
    String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuadrat_record_id() {
        return quadrat_record_id;
    }

    public void setQuadrat_record_id(int quadrat_record_id) {
        this.quadrat_record_id = quadrat_record_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public zenvavik.bean.litepal.Multi_record getMulti_record() {
        // Copies only type and value; id and quadrat_record_id stay local.
        zenvavik.bean.litepal.Multi_record multi_record = new zenvavik.bean.litepal.Multi_record();
        multi_record.setType(type);
        multi_record.setValue(value);
        return multi_record;
    }

}

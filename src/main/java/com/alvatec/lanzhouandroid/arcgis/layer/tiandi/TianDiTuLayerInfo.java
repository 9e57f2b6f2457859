/*
 * Pairs a layer name with its tile service URL, both set once through the constructor and read
 * through the getters.
 */
package com.alvatec.lanzhouandroid.arcgis.layer.tiandi;

/**
 * 天地图图层信息：图层名（缓存目录名）与瓦片服务地址（已带查询串，瓦片参数以 & 追加）。
 */
public class TianDiTuLayerInfo {

    private String layername;
    private String tianDiTuServiceURL;

    public TianDiTuLayerInfo(String layername, String tianDiTuServiceURL) {
        this.layername = layername;
        this.tianDiTuServiceURL = tianDiTuServiceURL;
    }

    public String getLayername() {
        return layername;
    }

    public String getTianDiTuServiceURL() {
        return tianDiTuServiceURL;
    }
}

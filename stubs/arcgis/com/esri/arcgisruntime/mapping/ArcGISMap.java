package com.esri.arcgisruntime.mapping;

/**
 * Stand-in for ArcGIS Runtime's ArcGISMap (the SDK is not served here).
 */
public class ArcGISMap {

    private final Basemap basemap;

    public ArcGISMap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }
}

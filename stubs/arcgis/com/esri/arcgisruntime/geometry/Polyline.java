package com.esri.arcgisruntime.geometry;

/**
 * Stand-in for ArcGIS Runtime's Polyline (the SDK is not served here).
 */
public class Polyline extends Multipart {

    public Polyline(PointCollection points) {
        super(points);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYLINE;
    }
}

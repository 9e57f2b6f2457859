package com.esri.arcgisruntime.geometry;

/**
 * Stand-in for ArcGIS Runtime's Polygon (the SDK is not served here); the ring closes itself.
 */
public class Polygon extends Multipart {

    public Polygon(PointCollection points) {
        super(points);
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POLYGON;
    }
}

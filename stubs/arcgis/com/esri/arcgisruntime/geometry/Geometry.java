package com.esri.arcgisruntime.geometry;

/**
 * Stand-in for ArcGIS Runtime's Geometry (the SDK is not served here): a shape in one spatial
 * reference.
 */
public abstract class Geometry {

    final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public abstract GeometryType getGeometryType();

    public abstract boolean isEmpty();
}

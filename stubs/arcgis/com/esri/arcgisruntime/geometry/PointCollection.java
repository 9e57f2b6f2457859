package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;

/**
 * Stand-in for ArcGIS Runtime's PointCollection (the SDK is not served here): the vertices of a
 * polyline or polygon.
 */
public class PointCollection extends ArrayList<Point> {

    private final SpatialReference spatialReference;

    public PointCollection(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public PointCollection(Iterable<Point> points, SpatialReference spatialReference) {
        this(spatialReference);
        for (Point point : points) {
            add(point);
        }
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }
}

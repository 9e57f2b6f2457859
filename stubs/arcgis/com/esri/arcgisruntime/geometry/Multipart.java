package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ArcGIS Runtime's Multipart (the SDK is not served here): a polyline or polygon of
 * one part.
 */
public abstract class Multipart extends Geometry {

    private final List<Point> points;

    Multipart(PointCollection points) {
        super(points.getSpatialReference());
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    /** The vertices in order (stand-in shortcut for getParts().getPartsAsPoints()). */
    public List<Point> getPoints() {
        return points;
    }

    @Override
    public boolean isEmpty() {
        return points.isEmpty();
    }
}

package com.esri.arcgisruntime.geometry;

/**
 * Stand-in for ArcGIS Runtime's Point (the SDK is not served here).
 */
public class Point extends Geometry {

    private final double x;
    private final double y;

    public Point(double x, double y) {
        this(x, y, null);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        super(spatialReference);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public GeometryType getGeometryType() {
        return GeometryType.POINT;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(x) || Double.isNaN(y);
    }

    @Override
    public String toString() {
        return "Point[x=" + x + ", y=" + y + ", sr=" + spatialReference + "]";
    }
}

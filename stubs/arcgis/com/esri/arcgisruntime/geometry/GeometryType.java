package com.esri.arcgisruntime.geometry;

/**
 * Stand-in for ArcGIS Runtime's GeometryType (the SDK is not served here).
 */
public enum GeometryType {
    ENVELOPE, POINT, MULTIPOINT, POLYLINE, POLYGON, UNKNOWN
}

package com.esri.arcgisruntime.geometry;

/**
 * Stand-in for ArcGIS Runtime's SpatialReference (the SDK is not served here). It knows the
 * geographic systems on the WGS84/CGCS2000 ellipsoid (4326, 4490) and Web Mercator (3857, 102100,
 * 102113), between which GeometryEngine projects.
 */
public class SpatialReference {

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public int getWkid() {
        return wkid;
    }

    public boolean isGeographic() {
        return wkid == 4326 || wkid == 4490;
    }

    public boolean isProjected() {
        return wkid == 3857 || wkid == 102100 || wkid == 102113 || wkid == 900913;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "wkid " + wkid;
    }
}

package com.esri.arcgisruntime.arcgisservices;

/**
 * Stand-in for ArcGIS Runtime's LevelOfDetail (the SDK is not served here).
 */
public class LevelOfDetail {

    private final int level;
    private final double resolution;
    private final double scale;

    public LevelOfDetail(int level, double resolution, double scale) {
        this.level = level;
        this.resolution = resolution;
        this.scale = scale;
    }

    public int getLevel() {
        return level;
    }

    public double getResolution() {
        return resolution;
    }

    public double getScale() {
        return scale;
    }
}

package com.esri.arcgisruntime.symbology;

/**
 * Stand-in for ArcGIS Runtime's SimpleMarkerSymbol (the SDK is not served here).
 */
public class SimpleMarkerSymbol extends MarkerSymbol {

    public enum Style {
        CIRCLE, CROSS, DIAMOND, SQUARE, TRIANGLE, X
    }

    private final Style style;
    private final int color;
    private final float size;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    @Override
    public float getWidth() {
        return size;
    }

    @Override
    public float getHeight() {
        return size;
    }
}

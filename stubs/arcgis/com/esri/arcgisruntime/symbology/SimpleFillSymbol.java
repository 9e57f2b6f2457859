package com.esri.arcgisruntime.symbology;

/**
 * Stand-in for ArcGIS Runtime's SimpleFillSymbol (the SDK is not served here).
 */
public class SimpleFillSymbol extends Symbol {

    public enum Style {
        SOLID, NULL
    }

    private final Style style;
    private final int color;
    private final SimpleLineSymbol outline;

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
        this.style = style;
        this.color = color;
        this.outline = outline;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }
}

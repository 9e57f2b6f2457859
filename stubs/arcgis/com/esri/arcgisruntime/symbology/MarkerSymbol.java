package com.esri.arcgisruntime.symbology;

/**
 * Stand-in for ArcGIS Runtime's MarkerSymbol (the SDK is not served here): a symbol drawn centred
 * on a point, with a size on screen that identify uses.
 */
public abstract class MarkerSymbol extends Symbol {

    public abstract float getWidth();

    public abstract float getHeight();
}

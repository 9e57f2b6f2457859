package com.esri.arcgisruntime.symbology;

/**
 * Stand-in for ArcGIS Runtime's Symbol (the SDK is not served here).
 */
public abstract class Symbol {
}

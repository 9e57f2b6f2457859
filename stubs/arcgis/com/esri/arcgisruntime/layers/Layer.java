package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.geometry.Envelope;

/**
 * Stand-in for ArcGIS Runtime's Layer (the SDK is not served here).
 */
public abstract class Layer {

    private final Envelope fullExtent;

    protected Layer(Envelope fullExtent) {
        this.fullExtent = fullExtent;
    }

    public Envelope getFullExtent() {
        return fullExtent;
    }
}

package com.esri.arcgisruntime.mapping.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ArcGIS Runtime's GraphicsOverlay (the SDK is not served here).
 */
public class GraphicsOverlay {

    private final List<Graphic> graphics = new ArrayList<>();

    public List<Graphic> getGraphics() {
        return graphics;
    }
}

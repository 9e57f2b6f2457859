package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;

/**
 * Stand-in for ArcGIS Runtime's ImageTiledLayer (the SDK is not served here). Subclasses supply
 * tiles through getTile; this stand-in draws no map, so it never asks for one (no tile is fetched).
 */
public abstract class ImageTiledLayer extends Layer {

    private final TileInfo tileInfo;

    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
        super(fullExtent);
        this.tileInfo = tileInfo;
    }

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    protected abstract byte[] getTile(TileKey tileKey);
}

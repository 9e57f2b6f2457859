package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for ArcGIS Runtime's PictureMarkerSymbol (the SDK is not served here): a picture
 * centred on its point, as large as the picture.
 */
public class PictureMarkerSymbol extends MarkerSymbol {

    private final BitmapDrawable drawable;
    private float width;
    private float height;

    public PictureMarkerSymbol(BitmapDrawable drawable) {
        this.drawable = drawable;
        this.width = drawable.getBitmap() == null ? 0 : drawable.getBitmap().getWidth();
        this.height = drawable.getBitmap() == null ? 0 : drawable.getBitmap().getHeight();
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    @Override
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}

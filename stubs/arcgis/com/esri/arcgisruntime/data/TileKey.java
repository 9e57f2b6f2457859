package com.esri.arcgisruntime.data;

/**
 * Stand-in for ArcGIS Runtime's TileKey (the SDK is not served here).
 */
public class TileKey {

    private final int level;
    private final int column;
    private final int row;

    public TileKey(int level, int column, int row) {
        this.level = level;
        this.column = column;
        this.row = row;
    }

    public int getLevel() {
        return level;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }
}

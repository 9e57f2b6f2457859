/*
 * An ArcGIS ImageTiledLayer whose tile bytes come from TiledManager rather than from a service
 * URL. buildTileInfo turns the parallel resolution and scale tables into 20 levels of 256×256 PNG
 * tiles anchored at the top-left corner (X_MIN, -X_MIN), and that TileInfo is passed to the
 * constructor. getTile then forwards each TileKey the runtime requests, together with the layer's
 * MapType, to TiledManager.
 */
package com.alvatec.lanzhouandroid.arcgis.layer;

import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapLayer extends ImageTiledLayer {

    private static final SpatialReference SRID_MERCATOR = SpatialReference.create(102113);
    private static double X_MIN_MERCATOR = -20037508.3427892;
    private static double X_MAX_MERCATOR = 22041257.7738780;
    private static double Y_MIN_MERCATOR = -32673939.6727517;
    private static double Y_MAX_MERCATOR = 20851350.0432886;
    /**
     * The tile origin is (-20037508.34, 20037508.34), the top-left corner, so row numbers grow
     * downward from the top edge.
     */
    private static final Point ORIGIN_MERCATOR = new Point(X_MIN_MERCATOR, -X_MIN_MERCATOR, SRID_MERCATOR);
    public static final Envelope ENVELOPE_MERCATOR =
            new Envelope(-X_MAX_MERCATOR, Y_MIN_MERCATOR, X_MAX_MERCATOR, Y_MAX_MERCATOR, SRID_MERCATOR);

    private static final int maxZoomLevel = 19;
    private static final int minZoomLevel = 1;

    private static final int tileWidth = 256;
    private static final int tileHeight = 256;
    private static final int DPI = 96;
    /**
     * One scale per level. Entry i pairs with iRes[i], and buildTileInfo indexes both arrays with
     * the same i, so this array needs at least as many entries. At 96 DPI, scale ≈ resolution × 96
     * / 0.0254, e.g. 156543.034 × 3779.5 ≈ 591,657,527.
     */
    private static double[] SCALES = new double[]{591657527.591555, 295828763.795777, 147914381.897889, 73957190.948944,
            36978595.474472, 18489297.737236, 9244648.868618, 4622324.434309, 2311162.217155, 1155581.108577,
            577790.554289, 288895.277144,
            144447.638572, 72223.819286, 36111.909643, 18055.954822, 9027.977411, 4513.988705, 2256.994353, 1128.497176};

    /**
     * Map units per pixel for each level, each half the one before (156543.03, 78271.52, …); the
     * length of this array sets the level count.
     */
    private static double[] iRes = new double[]{156543.03392800014, 78271.51696399994, 39135.75848200009,
            19567.87924099992, 9783.93962049996, 4891.96981024998, 2445.98490512499, 1222.992452562495, 611.49622628138, 305.748113140558,
            152.874056570411, 76.4370282850732, 38.2185141425366, 19.1092570712683, 9.55462853563415, 4.77731426794937, 2.388657133974685,
            1.1943285668550503, 0.5971642835598172, 0.29858214164761665};

    private static GoogleMapLayer googleMapLayer;

    private TileInfo mTileInfo;
    private final TiledManager tiledManager;
    private MapType mMapType;

    public GoogleMapLayer(MapType mapType, TileInfo tileInfo, Envelope fullExtent) {
        super(tileInfo, fullExtent);
        this.mTileInfo = tileInfo;
        this.mMapType = mapType;
        tiledManager = new TiledManager();
    }

    /**
     * Only the first call constructs the layer. Later calls return that same instance and ignore
     * their arguments, so they cannot change the MapType.
     */
    public static GoogleMapLayer getInstance(MapType mapType, TileInfo tileInfo, Envelope fullExtent) {
        if (googleMapLayer == null) {
            googleMapLayer = new GoogleMapLayer(mapType, tileInfo, fullExtent);
        }
        return googleMapLayer;
    }

    /**
     * 重写瓦片地图加载
     */
    @Override
    protected byte[] getTile(TileKey tileKey) {
        // The runtime calls this once per tile and uses the returned bytes, or null. The call may
        // block on network I/O in TiledManager.
        return tiledManager.getTile(tileKey, mMapType);
    }

    @Override
    public TileInfo getTileInfo() {
        return mTileInfo;
    }

    /**
     * 拼接瓦片信息
     */
    public static TileInfo buildTileInfo() {
        List<LevelOfDetail> levelOfDetails = new ArrayList<>();
        // Level IDs run from 0 to 19 and match the TileKey levels later passed to getTile.
        for (int i = 0; i < iRes.length; i++) {
            levelOfDetails.add(new LevelOfDetail(i, iRes[i], SCALES[i]));
        }
        TileInfo tileInfo = new TileInfo(DPI,
                TileInfo.ImageFormat.PNG,
                levelOfDetails,
                ORIGIN_MERCATOR,
                SRID_MERCATOR,
                tileWidth,
                tileHeight);
        return tileInfo;
    }

    /**
     * 使用枚举方式选择加载地图图片
     */
    public enum MapType {
        VECTOR,  // 矢量图
        IMAGE,  // 影像图
        TERRAIN,  //地形图
        ROAD  //路网图
    }
}

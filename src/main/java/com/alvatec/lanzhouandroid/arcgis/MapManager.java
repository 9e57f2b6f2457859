/*
 * Keeps one MapManager for the most recent map view and, whenever a different view is passed,
 * builds a new one that gives that view a basemap of vector tiles from GoogleMapLayer.
 */
package com.alvatec.lanzhouandroid.arcgis;

import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.alvatec.lanzhouandroid.arcgis.layer.GoogleMapLayer;

/**
 * 地图管理：给地图控件设置底图（谷歌矢量瓦片）。
 */
public class MapManager {

    private static MapManager mapManager;
    /**
     * 瓦片缓存开关，TiledManager 读取
     */
    private static boolean cache = true;

    private MapView mapView;

    private MapManager(MapView mapView) {
        this.mapView = mapView;
        GoogleMapLayer layer = GoogleMapLayer.getInstance(GoogleMapLayer.MapType.VECTOR,
                GoogleMapLayer.buildTileInfo(), GoogleMapLayer.ENVELOPE_MERCATOR);
        mapView.setMap(new ArcGISMap(new Basemap(layer)));
    }

    /**
     * 每个新的地图控件都重新设置底图
     */
    public static MapManager getInstance(MapView mapView) {
        // Compared by identity: the same view reuses the instance without resetting its map, while
        // a different view replaces it.
        if (mapManager == null || mapManager.mapView != mapView) {
            mapManager = new MapManager(mapView);
        }
        return mapManager;
    }

    public static boolean isCache() {
        return cache;
    }
}

/*
 * Supplies tile image bytes by TileKey and MapType. getTile branches on MapManager.isCache(): with
 * caching on it reads the file in the map type's cache folder and downloads only when that yields
 * nothing; with caching off it always downloads. getTileByNet builds the URL with getMapUrl,
 * fetches it over HTTP GET and passes the bytes to writeTileToLocal, which saves them only while
 * caching is on. Reads and writes both use getLocalTilePath, so a downloaded tile is found on the
 * next read.
 */
package com.alvatec.lanzhouandroid.arcgis.layer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.esri.arcgisruntime.data.TileKey;
import com.alvatec.lanzhouandroid.arcgis.MapManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 *  google 地图瓦片获取
 *
 *  x,y 瓦片图x,y
 *  z 层级
 */
public class TiledManager {

    /**
     * Root of the tile cache in the app's external files directory. Each MapType gets its own
     * subfolder.
     */
    public String getCachePath() {
        return PathUtils.getExternalAppFilesPath() + "/TileCache/google地图/";
    }

    public byte[] getTile(TileKey tileKey, GoogleMapLayer.MapType mapType) {
        byte[] data = null;
        // The enum's toString gives its constant name, so the folder ends in e.g. /IMAGE/.
        String filePath = getCachePath() + mapType + "/";
        if (MapManager.isCache()) { //开启缓存后，先读文件，无就下载
            // Only checks that the map type's folder exists. If the tile file inside is missing
            // and the read yields null, the download below runs.
            if (FileUtils.isFileExists(filePath)) {
                data = getTileByLocal(filePath, tileKey);
            }
            if (data == null) {
                data = getTileByNet(tileKey, mapType, filePath);
            }
        } else { //禁用缓存，直接拉数据
            data = getTileByNet(tileKey, mapType, filePath);
        }
        return data;
    }

    /**
     * 这里耗时操作请注意
     */
    public byte[] getTileByNet(TileKey key, GoogleMapLayer.MapType mapType, String filePath) {
        // Returns null when opening, connecting or reading throws IOException, and nothing is
        // cached for that tile. A downloaded tile is passed to writeTileToLocal before it is
        // returned.
        byte[] data = null;
        int level = key.getLevel();
        int column = key.getColumn();
        int row = key.getRow();
        String mapUrl = getMapUrl(key, mapType);
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(mapUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            // The connect and read timeouts are limited, to 5000 ms each.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            InputStream inputStream = httpURLConnection.getInputStream();
            data = ConvertUtils.inputStream2Bytes(inputStream);
            writeTileToLocal(filePath, key, data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    private byte[] getTileByLocal(String path, TileKey key) {
        String localTilePath = getLocalTilePath(path, key);
        return FileIOUtils.readFile2BytesByStream(localTilePath);
    }

    private void writeTileToLocal(String path, TileKey key, byte[] data) {
        String localTilePath = getLocalTilePath(path, key);
        // The cache flag is checked again here because getTile's uncached branch also reaches this
        // method through getTileByNet.
        if (data != null && MapManager.isCache()) {
            FileIOUtils.writeFileFromBytesByStream(localTilePath, data);
        }
    }

    private String getLocalTilePath(String path, TileKey key) {
        int level = key.getLevel();
        int column = key.getColumn();
        int row = key.getRow();
        // Layout is <type folder><level>/<column>x<row>.png, e.g. level 12, column 3301, row 1620
        // gives IMAGE/12/3301x1620.png.
        String localTilePath = path + level + "/" + column + "x" + row + ".png";
        return localTilePath;
    }

    /**
     * 根据地图切片层级坐标，拼接需要加载的地图瓦片图url路径
     */
    private String getMapUrl(TileKey key, GoogleMapLayer.MapType mapType) {
        int level = key.getLevel();
        int column = key.getColumn();
        int row = key.getRow();

        // 随机选择 mt0 ~ mt3 服务器
        String host = "http://mt" + (new Random().nextInt(4));

        String mapUrl;
        switch (mapType) {
            case VECTOR:
                // 矢量图
                mapUrl = host + ".google.cn/vt/lyrs=m@212000000&hl=zh-CN&gl=CN&src=app" +
                        "&x=" + column + "&y=" + row + "&z=" + level + "&s=Galil";
                break;
            case IMAGE:
                // 影像图
                mapUrl = host + ".google.cn/vt/lyrs=s@126&hl=zh-CN&gl=CN&src=app" +
                        "&x=" + column + "&y=" + row + "&z=" + level + "&s=Galil";
                break;
            case TERRAIN:
                // 地形图
                mapUrl = host + ".google.cn/vt/lyrs=t@131,r@227000000&hl=zh-CN&gl=CN&src=app" +
                        "&x=" + column + "&y=" + row + "&z=" + level + "&s==Galil";
                break;
            case ROAD:
                // 路网图
                mapUrl = host + ".google.cn/vt/imgtp=png32&lyrs=h@212000000&hl=zh-CN&gl=CN&src=app" +
                        "&x=" + column + "&y=" + row + "&z=" + level + "&s=Galil";
                break;

            default:
                // Any value outside the four cases yields null instead of a URL.
                return null;
        }
        return mapUrl;
    }
}

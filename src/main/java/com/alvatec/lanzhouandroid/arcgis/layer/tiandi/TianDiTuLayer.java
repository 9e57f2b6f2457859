/*
 * Supplies map tiles to the ArcGIS runtime by fetching them over HTTP from the layer info's
 * service URL, with the tile column, row and level added as query parameters. When the static
 * isCache flag is set, getTile first looks for the tile in a per-layer folder below cachePath,
 * stored as level/columnxrow.png. A tile that has to be downloaded is written there before it is
 * returned. When the request or file work inside getTile's try blocks throws, it returns an empty
 * byte array. setLayerInfo must be called before tiles are requested, because getTile reads the
 * layer name and service URL from it outside its try blocks.
 */
package com.alvatec.lanzhouandroid.arcgis.layer.tiandi;

import com.blankj.utilcode.util.FileUtils;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TianDiTuLayer extends ImageTiledLayer {
    private TianDiTuLayerInfo layerInfo;
    /**
     * These are static, so the cache switch and root folder apply to every instance of this layer
     * at once.
     */
    public static boolean isCache;
    public static String cachePath = "";

    public void setLayerInfo(TianDiTuLayerInfo layerInfo) {
        this.layerInfo = layerInfo;
    }

    public TianDiTuLayerInfo getLayerInfo() {
        return this.layerInfo;
    }

    public TianDiTuLayer(TileInfo tileInfo, Envelope fullExtent) {
        super(tileInfo, fullExtent);
    }

    @Override
    public byte[] getTile(TileKey key) {
        InputStream input;
        byte[] buffer;
        if (isCache) {
            String filePath = cachePath + "天地图缓存/" + this.layerInfo.getLayername() + "/";
            buffer = null;
            File file = new File(filePath);
            if (!file.exists() && !file.isDirectory())
                file.mkdirs();
            int level = key.getLevel();
            int column = key.getColumn();
            int row = key.getRow();
            // Column goes into x and row into y, so level 3, column 5, row 2 gives "&x=5&y=2&l=3".
            String loadURL = this.layerInfo.getTianDiTuServiceURL() + "&x=" + column + "&y=" + row + "&l=" + level;
            try {
                // The cached file is only read when the layer folder exists; otherwise buffer
                // stays null and the tile is downloaded.
                if (FileUtils.isFileExists(filePath))
                    buffer = getOfflineCacheFile(filePath, key.getLevel(),
                            key.getColumn(), key.getRow());
                if (buffer == null) {
                    URL url = new URL(loadURL);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();   //得到连接对象
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    // The downloaded bytes are saved and the same array is returned, so the first
                    // request reads the network and later ones read the file.
                    buffer = AddOfflineCacheFile(filePath, level, column, row,
                            this.getBytes(conn.getInputStream()));
                }
                return buffer;
            } catch (Exception e) {
                // Failures inside the try, from the network or from reading the cache, give an
                // empty tile instead of an exception passed to the runtime.
                return new byte[0];
            }
        } else {
            int level = key.getLevel();
            int column = key.getColumn();
            int row = key.getRow();
            String loadURL = this.layerInfo.getTianDiTuServiceURL() + "&x=" + column + "&y=" + row + "&l=" + level;
            try {
                URL url = new URL(loadURL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();   //得到连接对象
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                input = conn.getInputStream();
                buffer = this.getBytes(input);
                return buffer;
            } catch (Exception e) {
                return new byte[0];
            }
        }

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it even when a read throws.
     */
    private byte[] getBytes(InputStream inputStream) throws Exception {

        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte imgdata[] = new byte[1024];
        try {
            while ((ch = inputStream.read(imgdata)) != -1) {
                bytestream.write(imgdata, 0, ch);
            }
        } finally {
            inputStream.close();
        }
        bytestream.flush();
        byte imgbytes[] = bytestream.toByteArray();

        System.out.println(new String(imgbytes));
        return imgbytes;
    }

    /**
     * Creates the layer and level folders as needed and writes the tile only when no file exists
     * yet, so an existing cached tile is never overwritten; write errors are printed and the image
     * is still returned.
     */
    private byte[] AddOfflineCacheFile(String path, int level, int x, int y, byte[] image) {
        File pathfile = new File(path);
        if (!pathfile.exists())
            pathfile.mkdirs();
        File imagepath = new File(path + "/" + level);
        if (!imagepath.exists())
            imagepath.mkdirs();
        File imagefile = new File(path + "/" + level + "/" + x + "x" + y + ".png");
        if (!imagefile.exists()) {
            try {
                //不存在离线图的情况下就将其图片进行保存。
                FileOutputStream outStream = new FileOutputStream(imagefile);
                outStream.write(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Returns null both when the file is absent and when reading it fails, and getTile treats
     * either case as a cache miss.
     */
    private byte[] getOfflineCacheFile(String path, int level, int x, int y) {
        File imagefile = new File(path + "/" + level + "/" + x + "x" + y + ".png");

        if (!imagefile.exists()) {
            return null;
        }

        byte[] bitmapArray;
        try {
            bitmapArray = CopySdcardbytes(imagefile);
            return bitmapArray;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the whole file into memory in 1024-byte chunks.
     */
    private byte[] CopySdcardbytes(File pFile) throws IOException {
        FileInputStream fis = new FileInputStream(pFile);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        byte[] b = new byte[1024];
        int n = 0;
        while ((n = fis.read(b)) != -1) {
            bos.write(b, 0, n);
        }
        fis.close();
        byte[] data = bos.toByteArray();
        return data;
    }
}

/*
 * Turns map taps into measurements: while IsMea is true and a draw type is set, each tap's map
 * location is appended to points, and draw() rebuilds graphicsOverlay and moves the callout to the
 * last point. Length and area are computed on a sphere after projecting copies of the points to
 * WGS84. Other taps go to the default handling.
 */
package com.alvatec.lanzhouandroid.arcgis;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图触摸监听：测量模式（IsMea）下每次点击加一个点，按绘制类型画点、线或面，并在气泡中显示坐标、长度或面积。
 */
public class MapDefaultTouchListener extends DefaultMapViewOnTouchListener {

    /**
     * Sphere radius in metres, used by both length() and area().
     */
    private static final double EARTH_RADIUS = 6378137.0;

    public boolean IsMea = false;
    public boolean IsQuery = false;
    public boolean IsPick = false;

    private final MapView mapView;
    private final GraphicsOverlay graphicsOverlay;
    private final GraphicsOverlay queryGraphicsOverlay;
    private final Callout callout;
    private GeometryType drawType;
    private List<Point> points = new ArrayList<>();

    public MapDefaultTouchListener(Context context, MapView mapView, GraphicsOverlay graphicsOverlay,
                                   GraphicsOverlay queryGraphicsOverlay, Callout callout) {
        super(context, mapView);
        this.mapView = mapView;
        this.graphicsOverlay = graphicsOverlay;
        this.queryGraphicsOverlay = queryGraphicsOverlay;
        this.callout = callout;
    }

    /**
     * 设置绘制类型
     */
    public void getDrawType(GeometryType drawType) {
        // Changing the type keeps the points already collected; the next tap redraws all of them
        // with the new type.
        this.drawType = drawType;
    }

    public GeometryType getDrawType() {
        return drawType;
    }

    public List<Point> getPoints() {
        // Returns the live list, so the caller sees later taps, while a reference taken before
        // setEmpty keeps the old points.
        return points;
    }

    /**
     * 清空已画的点
     */
    public void setEmpty() {
        // Only replaces the list; the drawn graphics and callout stay until the next tap clears
        // and redraws the overlay.
        points = new ArrayList<>();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!IsMea || drawType == null) {
            return super.onSingleTapUp(e);
        }
        Point point = mapView.screenToLocation(new android.graphics.Point((int) e.getX(), (int) e.getY()));
        points.add(point);
        draw();
        return true;
    }

    private void draw() {
        // The whole overlay is rebuilt from points on every tap, so anything else placed on it is
        // lost while measuring.
        graphicsOverlay.getGraphics().clear();
        SimpleLineSymbol line = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2);
        PointCollection collection = new PointCollection(points, mapView.getSpatialReference());
        // With POLYGON and only two points the polygon test fails and the next branch draws a
        // polyline, so a line shows until the third tap turns it into a filled polygon; POINT
        // never gets a line.
        if (drawType == GeometryType.POLYGON && points.size() > 2) {
            graphicsOverlay.getGraphics().add(new Graphic(new Polygon(collection),
                    new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.argb(60, 255, 0, 0), line)));
        } else if (drawType != GeometryType.POINT && points.size() > 1) {
            graphicsOverlay.getGraphics().add(new Graphic(new Polyline(collection), line));
        }
        for (Point point : points) {
            graphicsOverlay.getGraphics().add(new Graphic(point,
                    new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 8)));
        }
        Point last = points.get(points.size() - 1);
        String text;
        if (drawType == GeometryType.POLYGON) {
            text = String.format("面积：%.2f平方米", area());
        } else if (drawType == GeometryType.POLYLINE) {
            text = String.format("长度：%.2f米", length());
        } else {
            // Any type other than POLYGON and POLYLINE shows the last point's WGS84 longitude and
            // latitude to six decimals.
            Point wgs = (Point) GeometryEngine.project(last, SpatialReferences.getWgs84());
            text = String.format("经度：%.6f\n纬度：%.6f", wgs.getX(), wgs.getY());
        }
        TextView content = new TextView(mContext);
        content.setText(text);
        callout.setLocation(last);
        callout.setContent(content);
        callout.show();
    }

    private List<Point> wgs84Points() {
        List<Point> list = new ArrayList<>();
        for (Point point : points) {
            list.add((Point) GeometryEngine.project(point, SpatialReferences.getWgs84()));
        }
        return list;
    }

    /**
     * 折线的大圆距离（米）
     */
    private double length() {
        List<Point> list = wgs84Points();
        double sum = 0;
        // Haversine per segment: for two equator points one degree of longitude apart, h is about
        // 7.6e-5, sqrt(h) about 0.008727, and the segment about 6378137 × 0.017453 ≈ 111319 m;
        // Math.min keeps the asin argument at most 1 against rounding.
        for (int i = 0; i + 1 < list.size(); i++) {
            double lat1 = Math.toRadians(list.get(i).getY());
            double lat2 = Math.toRadians(list.get(i + 1).getY());
            double dLat = lat2 - lat1;
            double dLon = Math.toRadians(list.get(i + 1).getX() - list.get(i).getX());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            sum += 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
        }
        return sum;
    }

    /**
     * 多边形在球面上的面积（平方米）
     */
    private double area() {
        List<Point> list = wgs84Points();
        // One or two points, as after the first taps of a polygon, give an area of 0.
        if (list.size() < 3) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < list.size(); i++) {
            Point p1 = list.get(i);
            // The modulo pairs the last point with the first, closing the ring without a repeated
            // vertex.
            Point p2 = list.get((i + 1) % list.size());
            sum += Math.toRadians(p2.getX() - p1.getX())
                    * (2 + Math.sin(Math.toRadians(p1.getY())) + Math.sin(Math.toRadians(p2.getY())));
        }
        // The sign of the sum depends on the order the vertices were tapped, so abs makes
        // clockwise and anticlockwise rings give the same area.
        return Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2);
    }
}

package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.ImageTiledLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.symbology.MarkerSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ArcGIS Runtime's MapView (the SDK is not served here). It draws no map (its tiled
 * layers fetch nothing); it holds the map, the graphics overlays and the viewpoint (centre and
 * scale, kept in Web Mercator at 96 dpi per density-independent pixel), converts between screen
 * and map points, and identifies the graphics at a screen point.
 */
public class MapView extends FrameLayout {

    private static final double METERS_PER_INCH = 0.0254;
    private static final double DPI = 96;

    private final List<GraphicsOverlay> graphicsOverlays = new ArrayList<>();
    private final Callout callout = new Callout(this);
    private ArcGISMap map;
    private SpatialReference spatialReference = SpatialReferences.getWebMercator();
    private double centerX = 0;
    private double centerY = 0;
    private double scale = 591657527.591555;
    private boolean magnifierEnabled;
    private boolean paused;
    private boolean disposed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
        spatialReference = SpatialReferences.getWebMercator();
        if (map != null && !map.getBasemap().getBaseLayers().isEmpty()) {
            Layer layer = map.getBasemap().getBaseLayers().get(0);
            if (layer instanceof ImageTiledLayer) {
                TileInfo tileInfo = ((ImageTiledLayer) layer).getTileInfo();
                if (tileInfo != null && tileInfo.getSpatialReference() != null && tileInfo.getSpatialReference().isProjected()) {
                    spatialReference = tileInfo.getSpatialReference();
                }
            }
        }
    }

    public ArcGISMap getMap() {
        return map;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    public double getMapScale() {
        return scale;
    }

    public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
        if (scale > 0 && !Double.isInfinite(scale)) {
            this.scale = scale;
        }
        return new DoneFuture<>(true);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
        return setViewpointCenterAsync(center, scale);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center, double scale) {
        Point p = (Point) GeometryEngine.project(center, spatialReference);
        centerX = p.getX();
        centerY = p.getY();
        return setViewpointScaleAsync(scale);
    }

    /** Map units (metres) per screen pixel at the current scale. */
    private double unitsPerPixel() {
        return scale * METERS_PER_INCH / DPI / getResources().getDisplayMetrics().density;
    }

    public Point screenToLocation(android.graphics.Point screenPoint) {
        double res = unitsPerPixel();
        return new Point(centerX + (screenPoint.x - getWidth() / 2.0) * res,
                centerY - (screenPoint.y - getHeight() / 2.0) * res, spatialReference);
    }

    public android.graphics.Point locationToScreen(Point mapPoint) {
        double[] xy = screen(mapPoint);
        return new android.graphics.Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    private double[] screen(Point mapPoint) {
        Point p = (Point) GeometryEngine.project(mapPoint, spatialReference);
        double res = unitsPerPixel();
        return new double[]{getWidth() / 2.0 + (p.getX() - centerX) / res, getHeight() / 2.0 - (p.getY() - centerY) / res};
    }

    /** Moves the centre by a distance in screen pixels (used by the default touch listener's pan). */
    void panBy(float dx, float dy) {
        double res = unitsPerPixel();
        centerX += dx * res;
        centerY -= dy * res;
    }

    /**
     * Graphics whose symbol (or line) lies within the tolerance (in dp) of the screen point, at most
     * maximumResults per overlay, topmost first; one result per overlay that has hits.
     */
    public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        double tol = tolerance * getResources().getDisplayMetrics().density;
        List<IdentifyGraphicsOverlayResult> results = new ArrayList<>();
        for (int i = graphicsOverlays.size() - 1; i >= 0; i--) {
            GraphicsOverlay overlay = graphicsOverlays.get(i);
            List<Graphic> hits = new ArrayList<>();
            List<Graphic> graphics = overlay.getGraphics();
            for (int j = graphics.size() - 1; j >= 0 && hits.size() < maximumResults; j--) {
                if (!returnPopupsOnly && hit(graphics.get(j), screenPoint.x, screenPoint.y, tol)) {
                    hits.add(graphics.get(j));
                }
            }
            if (!hits.isEmpty()) {
                results.add(new IdentifyGraphicsOverlayResult(overlay, hits));
            }
        }
        return new DoneFuture<>(results);
    }

    private boolean hit(Graphic graphic, double x, double y, double tol) {
        Geometry geometry = graphic.getGeometry();
        if (geometry instanceof Point) {
            double[] s = screen((Point) geometry);
            double halfW = 0, halfH = 0;
            if (graphic.getSymbol() instanceof MarkerSymbol) {
                halfW = ((MarkerSymbol) graphic.getSymbol()).getWidth() / 2;
                halfH = ((MarkerSymbol) graphic.getSymbol()).getHeight() / 2;
            }
            return Math.abs(s[0] - x) <= halfW + tol && Math.abs(s[1] - y) <= halfH + tol;
        }
        if (geometry instanceof Multipart) {
            List<Point> points = ((Multipart) geometry).getPoints();
            for (int i = 0; i + 1 < points.size(); i++) {
                double[] a = screen(points.get(i));
                double[] b = screen(points.get(i + 1));
                if (distanceToSegment(x, y, a, b) <= tol) {
                    return true;
                }
            }
            return points.size() == 1 && distanceToSegment(x, y, screen(points.get(0)), screen(points.get(0))) <= tol;
        }
        return false;
    }

    private static double distanceToSegment(double x, double y, double[] a, double[] b) {
        double dx = b[0] - a[0], dy = b[1] - a[1];
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len));
        return Math.hypot(x - (a[0] + t * dx), y - (a[1] + t * dy));
    }

    public void setMagnifierEnabled(boolean enabled) {
        magnifierEnabled = enabled;
    }

    public boolean isMagnifierEnabled() {
        return magnifierEnabled;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void dispose() {
        disposed = true;
        graphicsOverlays.clear();
    }
}

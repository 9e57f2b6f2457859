/*
 * Connects the map screen's toolbar buttons to a MapView. The constructor attaches two new
 * graphics overlays and a MapDefaultTouchListener to the view, then init finds each button in the
 * activity layout and registers its click handler. The zoom buttons halve or double the current
 * scale. The drawing buttons clear earlier graphics and reset the shared listener before giving it
 * a geometry type, and clear resets it with every flag off. Export reads the listener's collected
 * points and writes them to a KML file named in an input dialog. The overlays and listener are
 * static, so each new toolbar replaces the ones an earlier instance set.
 */
package com.alvatec.lanzhouandroid.arcgis;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BaseInputDialog;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.KMLUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import java.util.List;

/**
 * ArcGIS 地图工具栏。包括放大，缩小，测距，测面，清空等工具
 */
public class MapToolBar {

    public MapView mMapView;
    public View mView;
    private Button mBtnCloseBtn;
    private Button mBtnOpenBtn;
    public Callout callout;

    /**
     * These are static and reassigned by every constructor call, so any code reading them sees
     * only the most recently built toolbar's overlay and listener.
     */
    public static GraphicsOverlay graphicsOverlay;
    public static GraphicsOverlay queryGraphicsOverlay;
    public static MapDefaultTouchListener mapDefaultTouchListener;

    private Context mContext;
    private AppCompatActivity mActiviy;

    /**
     * The context must be an AppCompatActivity whose current layout contains the toolbar views. It
     * is cast directly, so any other context throws ClassCastException, and init calls methods on
     * each findViewById result, which is null when a view is absent.
     */
    public MapToolBar(Context context, MapView mapView) {
        this.mContext = context;
        this.mActiviy = (AppCompatActivity) context;
        this.mMapView = mapView;

        // This is the MapView's own callout; the same instance goes to the touch listener and is
        // dismissed by the toolbar buttons.
        this.callout = mMapView.getCallout();

        graphicsOverlay = new GraphicsOverlay();
        mMapView.getGraphicsOverlays().add(graphicsOverlay);

        queryGraphicsOverlay = new GraphicsOverlay();
        mMapView.getGraphicsOverlays().add(queryGraphicsOverlay);

        // The listener receives both overlays and the callout and replaces the MapView's touch
        // handling, so every touch on the map reaches it.
        mapDefaultTouchListener = new MapDefaultTouchListener(mContext, mMapView, graphicsOverlay, queryGraphicsOverlay, callout);
        mMapView.setOnTouchListener(mapDefaultTouchListener);

        // This runs last because the click handlers use the listener and overlays created above.
        init();
    }

    private void init() {
        mView = mActiviy.findViewById(R.id.map_tool_bar);

        /*   MapView右上角  bar的显示和隐藏    */
        mBtnCloseBtn = mActiviy.findViewById(R.id.maptoolbar_toggle_close);
        mBtnCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
            }
        });
        mBtnOpenBtn = mActiviy.findViewById(R.id.maptoolbar_toggle_open);
        mBtnOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.VISIBLE);
            }
        });

        //放大
        mActiviy.findViewById(R.id.toolbar_zoom_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Halving the scale denominator zooms in, e.g. 1:50,000 becomes 1:25,000. Any
                    // exception is caught and ignored, so the click then does nothing.
                    double scale = mMapView.getMapScale() * 0.5;
                    mMapView.setViewpointScaleAsync(scale);
                } catch (Exception e) {

                }
            }
        });

        //缩小
        mActiviy.findViewById(R.id.toolbar_zoom_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Doubling zooms out, e.g. 1:50,000 becomes 1:100,000.
                    double scale = mMapView.getMapScale() * 2;
                    mMapView.setViewpointScaleAsync(scale);
                } catch (Exception e) {

                }
            }
        });

        //显示全部
        mActiviy.findViewById(R.id.toolbar_full_extent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sr("China Geodetic Coordinate System 2000")
                mMapView.setViewpointCenterAsync(new Point(108.2323223,34.6186465, SpatialReference.create(4490)), 20000.0 * 4000.0);
            }
        });

        //打点
        mActiviy.findViewById(R.id.toolbar_get_point).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every drawing tool starts from the same reset: graphics cleared, callout
                // dismissed, listener setEmpty, IsMea set and IsQuery/IsPick cleared, magnifier
                // on. Only then is the geometry type passed to the listener.
                graphicsOverlay.getGraphics().clear();
                callout.dismiss();
                mapDefaultTouchListener.setEmpty();
                mapDefaultTouchListener.IsMea = true;
                mapDefaultTouchListener.IsQuery = false;
                mapDefaultTouchListener.IsPick = false;
                mMapView.setMagnifierEnabled(true);
                mapDefaultTouchListener.getDrawType(GeometryType.POINT);
            }
        });

        //绘制面
        mActiviy.findViewById(R.id.toolbar_get_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset sequence as the point tool, ending with POLYGON.
                graphicsOverlay.getGraphics().clear();
                callout.dismiss();
                mapDefaultTouchListener.setEmpty();
                mapDefaultTouchListener.IsMea = true;
                mapDefaultTouchListener.IsQuery = false;
                mapDefaultTouchListener.IsPick = false;
                mMapView.setMagnifierEnabled(true);
                mapDefaultTouchListener.getDrawType(GeometryType.POLYGON);
            }
        });

        //绘制线
        mActiviy.findViewById(R.id.toolbar_get_length).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset sequence, ending with POLYLINE.
                graphicsOverlay.getGraphics().clear();
                callout.dismiss();
                mapDefaultTouchListener.setEmpty();
                mapDefaultTouchListener.IsMea = true;
                mapDefaultTouchListener.IsQuery = false;
                mapDefaultTouchListener.IsPick = false;
                mMapView.setMagnifierEnabled(true);
                mapDefaultTouchListener.getDrawType(GeometryType.POLYLINE);
            }
        });

        //清除绘制
        mActiviy.findViewById(R.id.toolbar_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets like the drawing tools but leaves all three listener flags false and the
                // magnifier off. The callout is dismissed only if it is showing.
                graphicsOverlay.getGraphics().clear();
                mapDefaultTouchListener.setEmpty();
                mapDefaultTouchListener.IsMea = false;
                mapDefaultTouchListener.IsPick = false;
                mapDefaultTouchListener.IsQuery = false;
                mMapView.setMagnifierEnabled(false);
                if (callout.isShowing()) {
                    callout.dismiss();
                }
            }
        });

        // 导出kml文件
        mActiviy.findViewById(R.id.toolbar_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty point list shows a toast and returns without opening the dialog.
                List<Point> points = mapDefaultTouchListener.getPoints();
                if (points == null || points.size() == 0) {
                    ToastUtils.showShortToast("暂无需要导出的数据");
                    return;
                }
                setBaseDialog(points);
            }
        });
    }

    /**
     * Asks for a file name, then writes the points to <KML dir>/<name>.kml; entering road1 gives
     * road1.kml in FileUtils.getKMLSrcDir(). The draw type is read when the name is confirmed.
     * POLYGON produces polygon KML, and any other non-null type, POINT included, produces line
     * KML. A null type writes nothing. The typed text is used unchanged as the file and KML name.
     */
    private void setBaseDialog(List<Point> points) {
        BaseInputDialog d = BaseInputDialog.newInstance("清输入文件名");
        d.setBaseInputInterface(new BaseInputDialog.BaseInputInterface() {
            @Override
            public void BaseInput(String inputText) {
                String kmlSrcDir = FileUtils.getKMLSrcDir();
                GeometryType type = mapDefaultTouchListener.getDrawType();
                if (type != null) {
                    if (type == GeometryType.POLYGON) {
                        KMLUtils.createPolygonKml(points, kmlSrcDir + "/" + inputText + ".kml", inputText);
                    } else {
                        KMLUtils.createLineKml(points, kmlSrcDir + "/" + inputText + ".kml", inputText);
                    }
                }
            }
        });
        // Shown through the activity's support fragment manager with an empty tag.
        d.show(mActiviy.getSupportFragmentManager(), "");
    }

}

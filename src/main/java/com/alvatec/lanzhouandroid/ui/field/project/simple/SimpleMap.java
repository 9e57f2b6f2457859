/*
 * Shows survey sample points as picture markers on an ArcGIS map view and opens a bottom dialog
 * with a point's details when it is tapped. onCreate reads "projectid" and "sample_id" from the
 * intent and creates the graphics overlay and touch listener. initData then loads either one
 * Sample (when projectid is 0) or all Samples of the project from LitePal into mapMarkers, draws
 * one marker for each entry and centers the map on the first. Each graphic carries an "id"
 * attribute equal to its index in mapMarkers; the tap listener reads that attribute and setDialog
 * uses it as the list index, so the list and the overlay must stay in the same order. The map view
 * is paused, resumed and disposed along with the activity.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.arcgis.MapManager;
import com.alvatec.lanzhouandroid.data.litepal.bean.Quadrat_base;
import com.alvatec.lanzhouandroid.data.litepal.bean.Sample;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.litepal.LitePal;

/**
 * @description 调查点地图界面
 */
public class SimpleMap extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; all map work below needs it to be non-null.
     */
    @BindView(R.id.sample_mapview)
    MapView sampleMapview;

    private int sample_id;

    /**
     * Marker data in drawing order; each entry's index is the "id" stored on its graphic.
     */
    private List<MapMarker> mapMarkers;

    /**
     * The single overlay holding all markers; createGraphicsOverlay creates it, and it must exist
     * before initData adds graphics.
     */
    private GraphicsOverlay mGraphicsOverlay;
    private int projectid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_map_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        MapManager.getInstance(sampleMapview);

        // Both extras default to 0; a projectid of 0 selects single-sample mode in initData.
        projectid = getIntent().getIntExtra("projectid",0);
        sample_id = getIntent().getIntExtra("sample_id", 0);

        // The overlay is created first because createPointGraphics adds its graphics to
        // mGraphicsOverlay.
        createGraphicsOverlay();
        initData();
    }

    private void initData() {
        mapMarkers = new ArrayList<>();
        // In single-sample mode the sample is loaded by sample_id, its Quadrat_base rows are
        // counted for the marker number, and it is drawn with id 0 and centered at scale 90000.
        if (projectid==0) {
            Sample sample = LitePal.find(Sample.class, sample_id);
            List<Quadrat_base> quadrat_bases = LitePal.where("sample_id = ?", "" + sample.getId()).find(Quadrat_base.class);
            MapMarker mapMarker = new MapMarker(sample.getName(), quadrat_bases.size(), 0, sample.getLatitude(), sample.getLongitude(), sample.getId());
            mapMarkers.add(mapMarker);
            createPointGraphics(mapMarkers.get(0), 0);
            Point point = new Point(sample.getLongitude(), sample.getLatitude(), SpatialReference.create(4490));
            sampleMapview.setViewpointCenterAsync(point, 90000);
        }else{
            // In project mode there is one marker for each sample of the project, each with its
            // quadrat count from a separate query; for example, three samples give graphics with
            // ids 0, 1 and 2.
            List<Sample> samples = LitePal.where("project_id = ?", "" + projectid).find(Sample.class);
            for (int i = 0; i < samples.size(); i++) {
                Sample sample = samples.get(i);
                List<Quadrat_base> quadrat_bases = LitePal.where("sample_id = ?", "" + sample.getId()).find(Quadrat_base.class);
                MapMarker mapMarker = new MapMarker(sample.getName(), quadrat_bases.size(), 0, sample.getLatitude(), sample.getLongitude(), sample.getId());
                mapMarkers.add(mapMarker);
            }
            for (int i = 0; i < mapMarkers.size(); i++) {
                createPointGraphics(mapMarkers.get(i), i);
            }

            // With no samples, nothing is drawn and the viewpoint is left unchanged.
            if (mapMarkers.size()>0) {
                MapMarker mapMarker = mapMarkers.get(0);
                Point point = new Point(mapMarker.getLongitude(), mapMarker.getLatitude(), SpatialReference.create(4490));
                sampleMapview.setViewpointCenterAsync(point, 90000);
            }
        }
    }

    private void createGraphicsOverlay() {
        mGraphicsOverlay = new GraphicsOverlay();
        sampleMapview.getGraphicsOverlays().add(mGraphicsOverlay);

        // Replacing the map's touch listener routes single taps through the identify logic below,
        // while other gestures keep the default handling.
        sampleMapview.setOnTouchListener(new MyDefaultMapViewOnTouchListener(SimpleMap.this, sampleMapview));
    }

    /*
     *  View 转换成bitmap
     *
     * */
    public static Bitmap createBitmapFromView(View view) {
        // UNSPECIFIED measure specs let the view take its natural content size. The view is laid
        // out at that size and then drawn into its drawing-cache bitmap, which becomes the marker
        // image.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Canvas mCanvas = new Canvas(bitmap);
        mCanvas.drawColor(Color.TRANSPARENT);
        view.draw(mCanvas);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Adds tap-to-identify to the default map gestures and turns off rotation handling.
     */
    class MyDefaultMapViewOnTouchListener extends DefaultMapViewOnTouchListener {
        private MapView mapView;

        public MyDefaultMapViewOnTouchListener(Context context, MapView mapView) {
            super(context, mapView);
            this.mapView = mapView;
        }

        /**
         * Super is not called, so the rotate gesture does not rotate the map.
         */
        @Override
        public boolean onRotate(MotionEvent event, double rotationAngle) {
            return false;
        }

        /**
         * Identifies graphics within a tolerance of 12 around the tap, with popups-only false and
         * at most 5 results per overlay. The result arrives asynchronously in the done listener,
         * and a dialog is opened for each graphic that was hit.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            android.graphics.Point point = new android.graphics.Point(((int) event.getX()), ((int) event.getY()));
            final ListenableFuture<List<IdentifyGraphicsOverlayResult>> identify = mapView.identifyGraphicsOverlaysAsync(point, 12, false, 5);
            identify.addDoneListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayResults = identify.get();
                        for (IdentifyGraphicsOverlayResult result : identifyGraphicsOverlayResults) {
                            List<Graphic> graphics = result.getGraphics();
                            for (Graphic graphic : graphics) {
                                //获取markerId
                                int markerId = (int) graphic.getAttributes().get("id");
                                // This runs once for every identified graphic, so overlapping
                                // markers each open their own dialog.
                                setDialog(markerId);
                            }
                        }
                    } catch (InterruptedException e) {
                        // On failure the stack trace is printed and the tap opens no dialog.
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returning super's result keeps the default single-tap behaviour alongside the
            // identify.
            return super.onSingleTapUp(event);
        }
    }

    /**
     * Fills the map_marker_item layout with the marker's name and quadrat count and renders it to
     * a bitmap. The bitmap becomes a PictureMarkerSymbol, and a graphic is added at the marker's
     * longitude and latitude in WGS84, with attribute "id" set to markerId.
     */
    private void createPointGraphics(MapMarker mapMarker, int markerId) {
        LayoutInflater myinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = myinflater.inflate(R.layout.map_marker_item, null, false);

        LinearLayout mapMarkerMainLayout = myView.findViewById(R.id.map_marker_main_layout);
        TextView mapMarkerName = myView.findViewById(R.id.map_marker_name);
        TextView mapMarkerNumber = myView.findViewById(R.id.map_marker_number);
        ImageView mapMarkerCoordinates = myView.findViewById(R.id.map_marker_coordinates);
        ImageView mapMarkerTriangle = myView.findViewById(R.id.map_marker_triangle);

        mapMarker.getState();

        mapMarkerName.setText(mapMarker.getMarkerName());
        // The count is concatenated with the label text; for example, 4 gives "4样方".
        mapMarkerNumber.setText(mapMarker.getNumber() + "样方");

        Bitmap mapMarkerBitmap = createBitmapFromView(myView);

        Drawable drawable = new BitmapDrawable(mapMarkerBitmap);

        PictureMarkerSymbol symbol = new PictureMarkerSymbol(((BitmapDrawable) drawable));
        // The point's x is longitude and its y is latitude.
        Point point = new Point(mapMarker.getLongitude(), mapMarker.getLatitude(), SpatialReferences.getWgs84());
        Graphic pointGraphic = new Graphic(point, symbol);
        Map<String, Object> map = pointGraphic.getAttributes();
        // onSingleTapUp reads this id back, and setDialog uses it as the mapMarkers index.
        map.put("id", markerId);
        mGraphicsOverlay.getGraphics().add(pointGraphic);
    }

    /**
     * Shows a full-width bottom dialog for the marker at position markerId; the index comes from
     * the graphic attribute, so it must be a valid position in mapMarkers.
     */
    private void setDialog(int markerId) {
        MapMarker mapMarker = mapMarkers.get(markerId);
        Dialog mCameraDialog = new Dialog(this, R.style.mapBottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.map_bottom_dialog, null);
        ViewHolder viewHolder = new ViewHolder(root);
        viewHolder.mapBottomDialogName.setText(mapMarker.getMarkerName());
        // Each coordinate is shown with six decimals; for example, longitude 103.8 appears as
        // 103.800000.
        String location = String.format("经度：%.6f \n纬度：%.6f", mapMarker.getLongitude(), mapMarker.getLatitude());
        viewHolder.mapBottomDialogLocation.setText(location);
        viewHolder.mapBottomDialogNumber.setText(("样方数量：" + mapMarker.getNumber()));
        viewHolder.mapBottomDialogGolayout.setOnClickListener(new View.OnClickListener() {
            //一键导航
            @Override
            public void onClick(View v) {
                try {
                    // Builds a navigation URI in an external app's custom scheme, with the
                    // URI-encoded marker name and its coordinates. If no app handles the URI,
                    // startActivity throws and the catch shows a short toast instead.
                    Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + "草伴侣"
                            + "&poiname=" + Uri.encode(mapMarker.getMarkerName())
                            + "&lat=" + mapMarker.getLatitude()
                            + "&lon=" + mapMarker.getLongitude()
                            + "&dev=" + 1
                            + "&style=" + 2);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShortToast("打开高德地图失败");
                }
            }
        });

        viewHolder.mapBottomDialogMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {

            }
        });
        //将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, zero x and y mean the dialog sits flush with the bottom edge.
        lp.x = 0;
        lp.y = 0;
        //设置窗口宽度为充满全屏
        lp.width = getResources().getDisplayMetrics().widthPixels;
        //设置窗口高度包裹内容
        root.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the content's natural height.
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause and resumed after super.onResume, matching the
        // activity's own lifecycle order.
        if (sampleMapview != null) {
            sampleMapview.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sampleMapview != null) {
            sampleMapview.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (sampleMapview != null) {
            // Disposing releases the map view's resources; the view must not be used after this.
            sampleMapview.dispose();
        }
        super.onDestroy();
    }

    /**
     * SimpleMap_ViewBinding wires this to the close view; it finishes the activity.
     */
    @OnClick(R.id.sample_map_closs)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds the bottom-dialog views; its constructor binds them through ButterKnife, which writes
     * these package-visible fields directly.
     */
    static class ViewHolder {
        @BindView(R.id.map_bottom_dialog_image)
        RoundImageView mapBottomDialogImage;
        @BindView(R.id.map_bottom_dialog_name)
        TextView mapBottomDialogName;
        @BindView(R.id.map_bottom_dialog_location)
        TextView mapBottomDialogLocation;
        @BindView(R.id.map_bottom_dialog_number)
        TextView mapBottomDialogNumber;
        @BindView(R.id.map_bottom_dialog_main_layout)
        LinearLayout mapBottomDialogMainLayout;
        @BindView(R.id.map_bottom_dialog_golayout)
        LinearLayout mapBottomDialogGolayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

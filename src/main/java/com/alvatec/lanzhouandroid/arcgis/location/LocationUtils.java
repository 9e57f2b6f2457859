/*
 * Shows the device's position as an orange circle on an ArcGIS MapView and keeps an on/off choice
 * for it in shared preferences. Turning it on checks fine location permission, then registers a
 * platform LocationManager listener; turning it off unregisters that listener and clears the
 * marker. Each fix goes through GPSUtils.gps84_To_Gcj02, is projected to WKID 4490, and is drawn
 * as the only graphic on an overlay created on the first fix. The flag is static and shared by all
 * instances, while the manager, listener and overlay belong to each instance. A separate static
 * helper reverse-geocodes a coordinate into an Address.
 */
package com.alvatec.lanzhouandroid.arcgis.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.alvatec.lanzhouandroid.arcgis.util.GPSUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
    /**
     * Preference key for the on/off flag, read in initConfig and rewritten on every setCanLocation
     * call, so the choice survives restarts.
     */
    private static final String SP_LOCATION = "location";
    MapView mapView;
    /**
     * Null until the first fix, so clearMarks must check it; once created it stays attached to the
     * map and is reused.
     */
    private GraphicsOverlay gLayerPos; // 当前位置图层
    /**
     * Static, so the last setCanLocation call from any instance decides the value every caller of
     * isCanLocation sees.
     */
    private static boolean canLocation;
    /**
     * Stays null until startLocation first runs; stopLocation treats null as nothing being
     * registered.
     */
    private LocationManager locMag;
    private LocationListener locationListener;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public LocationUtils(MapView mapView) {
        this.mapView = mapView;
        initConfig();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initConfig() {
        // With nothing stored this defaults to false. Going through setCanLocation rather than
        // assigning also re-saves the value and runs its start or stop side effects.
        setCanLocation(SPStaticUtils.getBoolean(SP_LOCATION, false));
    }

    public static boolean isCanLocation() {
        return canLocation;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setCanLocation(boolean canLocation) {
        LocationUtils.canLocation = canLocation;
        SPStaticUtils.put(SP_LOCATION, canLocation);
        if (canLocation) {
            checkPermissionAndGetLocation();
        } else {
            stopLocation();
            clearMarks();
        }
    }

    //检查位置权限
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermissionAndGetLocation() {
        //isGranted是否拥有权限
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            // Asks for the permissions PermissionUtils groups under "LOCATION"; the answer arrives
            // later in one of the two callbacks below.
            PermissionUtils.permission("LOCATION")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startLocation();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("拒绝权限");
                            // A denial turns the flag off and saves it, which also stops updates
                            // and clears the marker, so the next construction does not ask again.
                            setCanLocation(false);
                            // Posts a bus event tagged "LOCATION" so subscribers to that tag learn
                            // of the denial.
                            BusUtils.post("LOCATION");

                        }
                    }).request();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestLocation(){
        checkPermissionAndGetLocation();
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("MissingPermission")  //checkPermission已经进行了check
    private void startLocation() {
        // Removes the previous listener before the field is overwritten. Without this, the old
        // listener would keep drawing and could no longer be removed.
        stopLocation();
        locMag = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);

        // Only onLocationChanged acts; when a provider is disabled the last marker stays on the
        // map.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                markLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {


            }
        };

        // The true argument limits the list to enabled providers; it is used only when GPS is off.
        List<String> providers = locMag.getProviders(true);
        Location loc;
        // GPS is always preferred while it is enabled.
        if (locMag.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LogUtils.i("Location provider = gps");
            // Draws the cached fix right away so a marker appears before the first update; a null
            // result draws nothing until an update arrives.
            loc = locMag.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Updates arrive no more than every 2000 ms and only after a move of at least 10
            // metres.
            locMag.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000, 10, locationListener);
            if (loc != null) {
                markLocation(loc);
            }
        } else {
            LogUtils.i("Location providers = " + providers.size());
            // 只使用第一个可用的定位方式
            Iterator<String> iterator = providers.iterator();
            // With no enabled provider, nothing is registered and no marker is drawn.
            if (iterator.hasNext()) {
                String provider = iterator.next();
                LogUtils.i("Location provider = " + provider);
                loc = locMag.getLastKnownLocation(provider);
                locMag.requestLocationUpdates(provider, 2 * 1000, 10, locationListener);
                if (loc != null) {
                    markLocation(loc);
                }
            }
        }

    }
    // 停止定位
    private void stopLocation() {
        if (locMag != null) {
            locMag.removeUpdates(locationListener);
        }
    }
    private void markLocation(Location location) {
        // Clearing before adding leaves exactly one position graphic on the overlay after each
        // call.
        if (gLayerPos == null) {
            gLayerPos = new GraphicsOverlay();
            mapView.getGraphicsOverlays().add(gLayerPos);
        } else {
            gLayerPos.getGraphics().clear();
        }

        // 84转 gcj02  高德
        double[] points = GPSUtils.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());

        // Point takes x then y, so element 1 of the result goes in as x and element 0 as y. The
        // values are degrees, so the point says so; without a spatial reference it can't be
        // projected.
        Point point = new Point(points[1], points[0], SpatialReferences.getWgs84());
        // Despite its name, ptwgs84 holds the point projected to WKID 4490, not the WGS84 point.
        Point ptwgs84 = (Point) GeometryEngine.project(point, SpatialReference.create(4490));

        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.rgb(226, 119, 40), 10);//创建一个简单标记符号
        Graphic graphic = new Graphic(ptwgs84, simpleMarkerSymbol);
        gLayerPos.getGraphics().add(graphic);
    }

    // 清除所有位置图标
    private void clearMarks() {
        // If no fix was ever drawn there is nothing to clear; otherwise the overlay stays on the
        // map but empty.
        if (gLayerPos != null) {
            gLayerPos.getGraphics().clear();
        }
    }

    /**
     * 根据经纬度，获取地址信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @return 地址信息，获取失败时为null
     */
    public static Address  getAddress(double longitude, double latitude) {
        // Remains null when no address is found or the lookup throws, which is the null result the
        // Javadoc describes.
        Address address = null;
        try {
            Geocoder geocoder = new Geocoder(Utils.getApp(), Locale.getDefault());
            // Geocoder takes latitude first, so the arguments are swapped relative to this
            // method's longitude-first parameters; at most one result is asked for.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // The list holds at most one entry and index 0 is always read, so the loop runs zero
            // or one times; an empty list leaves address null.
            for (int i = 0; i < addressList.size(); i++) {
                address = addressList.get(0);//包含地址的评估详细信息
                LogUtils.i(address.getCountryName() + "," + address.getLocality());
                //包含地址的所有可用信息的字符串表示形式，不包括国家功能
                for (int j = 0; address.getAddressLine(j) != null; j++) {
                    LogUtils.i(address.getAddressLine(j));
                }
            }
        } catch (IOException e) {
            // An I/O failure is only printed, and the caller gets null.
            e.printStackTrace();
        }
        return address;
    }
}

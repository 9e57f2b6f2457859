/*
 * Holds the last known latitude, longitude and altitude in static fields shared across the app.
 * initLocation registers an Android LocationManager listener that overwrites them on each fix, and
 * seeds them from the last known location. LocationUtils2 writes its AMap fixes in through
 * setLocation. Whichever source reports last wins, and until any fix arrives the getters return
 * 0.0.
 */
package com.alvatec.lanzhouandroid.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alvatec.lanzhouandroid.MainApplication;

public class LocationUtils {

    private static double latitude = 0.0; // 纬度
    private static double longitude = 0.0; // 经度
    private static double altitude = 0.0; // 海拔

    /**
     * Kept static so the next initLocation can unregister the listener added by the previous one.
     */
    private static LocationManager sLocationManager;
    private static LocationListener sListener;

    /**
     * Needs fine or coarse location permission, otherwise it shows a toast and returns. Each call
     * replaces the listener registered by the previous call.
     */
    public static void initLocation(Context context) {
        LocationManager locationManager;
        // 创建一个Criteria对象

        Criteria criteria = new Criteria();

        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(true);

        // 设置是否需要方位信息
        criteria.setBearingRequired(false);

        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);

        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // 获取系统服务LOCATION_SERVICE
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // 检查定位权限
        if (ActivityCompat
                .checkSelfPermission(MainApplication.getInstance(),
                        Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                && ActivityCompat
                .checkSelfPermission(MainApplication.getInstance(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showToast("定位失败");
            return;
        }

        // With enabledOnly set to true, only enabled providers are considered, so null means none
        // fits the criteria. In that case the previous listener stays registered.
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider == null) {
            ToastUtils.showToast("定位失败");
            return;
        }

        if (sListener != null && sLocationManager != null) {
            sLocationManager.removeUpdates(sListener);
        }
        sLocationManager = locationManager;
        sListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // The listener only refreshes the shared fields; status and provider changes are
                // ignored.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                altitude = location.getAltitude();
                Log.i("QUADRATBASETAG2",
                        latitude + "--" + longitude + "---" + altitude);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        // Minimum interval 1000 ms and minimum distance 0 m, so every fix the provider delivers at
        // that rate is reported.
        locationManager.requestLocationUpdates(bestProvider, 1000, 0, sListener);

        // 调用getLastKnownLocation()方法获取当前的位置信息
        Location currentLocation = locationManager.getLastKnownLocation(bestProvider);

        // 判断当前是否有位置信息
        if (currentLocation != null) {

            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            altitude = currentLocation.getAltitude();
            Log.i("QUADRATBASETAG1",
                    latitude + "--" + longitude + "---" + altitude);

        }

    }

    /**
     * LocationUtils2 (AMap) stores its fix here too: its callers read the location from this class.
     */
    static void setLocation(double latitude, double longitude, double altitude) {
        LocationUtils.latitude = latitude;
        LocationUtils.longitude = longitude;
        LocationUtils.altitude = altitude;
    }

    public static double getAltitude() {
        return altitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    /**
     * Longitude comes first: latitude 36.06 and longitude 103.83 give "103.83,36.06". Before any
     * fix the result is "0.0,0.0".
     */
    public static String getLocation() {
        return String.valueOf(longitude + "," + latitude);
    }
}

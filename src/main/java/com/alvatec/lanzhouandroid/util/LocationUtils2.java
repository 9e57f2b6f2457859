/*
 * Requests a single AMap location fix in high-accuracy mode. A successful result is kept in this
 * class's fields and copied into LocationUtils, whose getters the rest of the app reads, while
 * failures are logged with their error code. An optional LocationInterFace receives each non-null
 * result before its error code is checked.
 */
package com.alvatec.lanzhouandroid.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils2 {

    private static double latitude = 0.0; // 纬度
    private static double longitude = 0.0; // 经度
    private static double altitude = 0.0; // 海拔
    private static String Address = ""; // 地址

    public static void initLocation(Context context) {
        initLocation(context, null);
    }

    public static void initLocation(Context context, LocationInterFace locationInterFace) {
        //初始化client
        final AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // The callback runs before the error check, so it also receives failed results
                    // and must check getErrorCode itself.
                    if (locationInterFace != null) {
                        locationInterFace.onLocationChanged(amapLocation);
                    }
                    if (amapLocation.getErrorCode() == 0) {
                        latitude = amapLocation.getLatitude();
                        //获取经度
                        longitude = amapLocation.getLongitude();
                        altitude = amapLocation.getAltitude();
                        // Joined as province,city,district, and only set on success.
                        Address = amapLocation.getProvince() + "," + amapLocation.getCity() + "," + amapLocation.getDistrict();
                        LocationUtils.setLocation(latitude, longitude, altitude);
                    } else {
                        //定位失败:errCode等于0是定位成功，其他的为定位失败
                        Log.e("LocationUtils2",
                                "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
                // Runs for any result, null included, so the client stops after its first callback
                // and a fresh fix needs another initLocation call.
                locationClient.onDestroy();
            }
        };
        // 设置定位回调监听
        locationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption;
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(mLocationOption);
        //启动定位
        locationClient.startLocation();
    }

}

package com.amap.api.location;

/**
 * Stand-in for AMap location's listener (the AMap SDK is not served here): one result per fix or
 * failure, on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation amapLocation);
}

/*
 * Callback through which LocationUtils2 passes every non-null AMap result, failed ones included.
 */
package com.alvatec.lanzhouandroid.util;

import com.amap.api.location.AMapLocation;

public interface LocationInterFace {

    void onLocationChanged(AMapLocation amapLocation);
}

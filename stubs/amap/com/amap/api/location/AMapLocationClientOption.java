package com.amap.api.location;

/**
 * Stand-in for AMap location's options (the AMap SDK is not served here): which Android location
 * providers to use, and whether to stop after one result (the latest known fix when there is one).
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** low power: network provider */
        Battery_Saving,
        /** device only: GPS provider */
        Device_Sensors,
        /** GPS and network providers */
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    boolean onceLocationLatest;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }
}

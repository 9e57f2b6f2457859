/*
 * Works out the sun's elevation and azimuth for a latitude and longitude at the device's current
 * time, once, in the constructor. Out-of-range coordinates set the matching public flag and leave
 * both angles 0. Otherwise jisuan computes them from the day of year, and the getters add fixed
 * offsets on return.
 */
package com.alvatec.lanzhouandroid.widget;

import java.util.Calendar;

//本类负责计算太阳赤纬、方位角、仰角
public class Azimuthsun {
    public boolean latitude_cuowu = false;
    public boolean longitude_cuowu = false;
    private double latitude,longitude;
    private double pianjiao,yangjiao;

    public Azimuthsun(double latitude,double longitude) {
        if (latitude <= 90 && latitude >= -90) {
            this.latitude = latitude;
        } else {
            latitude_cuowu =true;
        }
        // Both poles pass; a longitude of -180 is flagged while 180 is accepted.
        if (longitude <= 180 && longitude > -180) {
            this.longitude = longitude;
        } else {
            longitude_cuowu = true;
        }
        if (latitude_cuowu || longitude_cuowu) {
            pianjiao = 0;
            yangjiao = 0;
        } else {// 数据有效，计算
            jisuan();
        }

    }

    /**
     * Moves the azimuth 9 degrees further from zero: 30 gives 39, -30 gives -39, and 0 gives -9.
     */
    public Double getpianjiao() {
        if(pianjiao>0){
            return pianjiao +9;
        }else {
            return pianjiao-9;
        }
    }

    public Double getyangjiao() {
        return yangjiao+7;
    }

    private void jisuan() {
        // Uses the default time zone at construction; the stored angles are not refreshed
        // afterwards.
        Calendar now = Calendar.getInstance();
        int time = now.get(Calendar.DAY_OF_YEAR);
        int year = now.get(Calendar.YEAR);
        // 年积日的起算修正
        double n0 = 79.6764 + 0.2422 * (year - 1985.0) - (year - 1985) / 4;
        // n0 shifts the day count by year, with (year - 1985) / 4 done as integer division (1 for
        // 1990, not 1.25). k is the day's angle around the year in radians, and the declination
        // and equation-of-time series depend on it.
        double k = 2 * Math.PI * (time - n0) / 365.2422;
//		太阳赤纬
        double sundecli = 0.3723 + 23.2567 * Math.sin(k) + 0.1149 * Math.sin(2 * k) - 0.1712 * Math.sin(3 * k)
                - 0.758 * Math.cos(k) + 0.3656 * Math.cos(2 * k) + 0.0201 * Math.cos(3 * k);
         //方程时差
        double fcsc = 0.0028 - 1.9857 * Math.sin(k) + 9.9059 * Math.sin(2 * k) - 7.0924 * Math.cos(k)
                - 0.6882 * Math.cos(2 * k);
         //真太阳时
        double zhenTimeA = (double) now.get(Calendar.HOUR_OF_DAY) + (double) now.get(Calendar.MINUTE) / 60 + (double) now.get(Calendar.SECOND) / 3600 + 4.0 * (longitude - 120) / 60
                + fcsc / 60;
        //太阳高度角
        double anger = (180 / Math.PI) * Math.asin(Math.sin(latitude * Math.PI / 180) * Math.sin(sundecli * Math.PI / 180)
                + Math.cos((latitude * Math.PI) / 180) * Math.cos((sundecli * Math.PI) / 180)
                * Math.cos((15 * (zhenTimeA - 12)) * Math.PI / 180));
        // Elevation comes from latitude, declination and an hour angle of 15 degrees per hour from
        // true noon. True solar time is clock time plus 4 minutes per degree east of 120 plus the
        // equation of time in minutes; e.g. longitude 104 takes 64 minutes off.
        yangjiao = anger;
         // 太阳方位角
        double fwangle=(180/Math.PI)*Math.acos((Math.sin(anger*Math.PI/180)*Math.sin(latitude*Math.PI/180)
                -Math.sin(sundecli*Math.PI/180))/
                (Math.cos(anger*Math.PI/180)*Math.cos(latitude*Math.PI/180)));

        // acos gives an azimuth only between 0 and 180, so before true noon it is negated: morning
        // azimuths are negative and afternoon azimuths positive.
        if(zhenTimeA<12){
            fwangle=-fwangle;
        }
        pianjiao= fwangle;
    }
}

/*
 * Turns a list of name/value items into an ECharts pie option serialised as a JSON string, ready
 * to pass to EchartView.refreshEchartsWithOption.
 */
package com.alvatec.lanzhouandroid;

import com.alvatec.lanzhouandroid.data.Echarts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 图表配置（ECharts 形式的 JSON）
 */
public class EchartOptionUtil {

    /**
     * 饼图：每项为 {name, value}
     */
    public static String getBingTuChartOptions2(List<Echarts> echartsList) {
        // Each item becomes one {"name","value"} object in list order; for [("A",3)] the result is
        // {"series":[{"type":"pie","data":[{"name":"A","value":3}]}]}, and an empty list gives
        // "data":[].
        JsonArray data = new JsonArray();
        for (Echarts echarts : echartsList) {
            JsonObject item = new JsonObject();
            item.addProperty("name", echarts.getName());
            item.addProperty("value", echarts.getValue());
            data.add(item);
        }
        JsonObject pie = new JsonObject();
        pie.addProperty("type", "pie");
        pie.add("data", data);
        JsonArray series = new JsonArray();
        series.add(pie);
        JsonObject option = new JsonObject();
        option.add("series", series);
        return option.toString();
    }
}

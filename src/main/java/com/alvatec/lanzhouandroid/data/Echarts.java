/*
 * Holds one chart item's name and integer value; EchartOptionUtil turns each into a pie slice.
 */
package com.alvatec.lanzhouandroid.data;

/**
 * 图表的一项：名称与数值
 */
public class Echarts {

    private String name;
    private int value;

    public Echarts(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}

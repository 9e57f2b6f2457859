/*
 * Mutable pair of a plant name and an int total; unset values stay null and 0.
 */
package com.alvatec.lanzhouandroid.data;

public class Frequency {

    String plantName;
    int total;

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

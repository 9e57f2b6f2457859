/*
 * Mutable holder of nine String fields, each with a getter and setter, plus a toString that prints
 * them all.
 */
package com.alvatec.lanzhouandroid.data;

public class PlantDatailsInfo {
    /**
     * All nine fields start as null and nothing here checks them, so any getter can return null.
     */
    private String bxtz;
    private String fbdq;
    private String hksj;
    private String hyyy;
    private String jzgy;
    private String mcll;
    private String xgsc;
    private String yhjs;
    private String yyjz;

    public String getBxtz() {
        return bxtz;
    }

    public void setBxtz(String bxtz) {
        this.bxtz = bxtz;
    }

    public String getFbdq() {
        return fbdq;
    }

    public void setFbdq(String fbdq) {
        this.fbdq = fbdq;
    }

    public String getHksj() {
        return hksj;
    }

    public void setHksj(String hksj) {
        this.hksj = hksj;
    }

    public String getHyyy() {
        return hyyy;
    }

    public void setHyyy(String hyyy) {
        this.hyyy = hyyy;
    }

    public String getJzgy() {
        return jzgy;
    }

    public void setJzgy(String jzgy) {
        this.jzgy = jzgy;
    }

    public String getMcll() {
        return mcll;
    }

    public void setMcll(String mcll) {
        this.mcll = mcll;
    }

    public String getXgsc() {
        return xgsc;
    }

    public void setXgsc(String xgsc) {
        this.xgsc = xgsc;
    }

    public String getYhjs() {
        return yhjs;
    }

    public void setYhjs(String yhjs) {
        this.yhjs = yhjs;
    }

    public String getYyjz() {
        return yyjz;
    }

    public void setYyjz(String yyjz) {
        this.yyjz = yyjz;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order as name='value'; concatenation turns a null
        // field into the text null inside the quotes. A newly added field appears in this output
        // only if it is also added here by hand.
        return "PlantDatailsInfo{" +
                "bxtz='" + bxtz + '\'' +
                ", fbdq='" + fbdq + '\'' +
                ", hksj='" + hksj + '\'' +
                ", hyyy='" + hyyy + '\'' +
                ", jzgy='" + jzgy + '\'' +
                ", mcll='" + mcll + '\'' +
                ", xgsc='" + xgsc + '\'' +
                ", yhjs='" + yhjs + '\'' +
                ", yyjz='" + yyjz + '\'' +
                '}';
    }
}

/*
 * Holds one row of data for SimpleAdapter: a name and a number that the row shows, plus a state
 * and an id that the adapter never reads.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

public class SimpleList {
    /**
     * These are public but also have getters; SimpleAdapter reads them through the getters.
     */
    public String simpleName;
    public String simpleNumber;
    private int simpleState;
    private int simpleId;


    public SimpleList() {
    }

    /**
     * Stores all four values as given, with no checks; the no-argument constructor leaves the
     * strings null and the ints at 0.
     */
    public SimpleList(String simpleName, String simpleNumber, int simpleState, int simpleId) {
        this.simpleName = simpleName;
        this.simpleNumber = simpleNumber;
        this.simpleState = simpleState;
        this.simpleId = simpleId;
    }

    public int getSimpleId() {
        return simpleId;
    }

    public void setSimpleId(int simpleId) {
        this.simpleId = simpleId;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getSimpleNumber() {
        return simpleNumber;
    }

    public void setSimpleNumber(String simpleNumber) {
        this.simpleNumber = simpleNumber;
    }

    public int getSimpleState() {
        return simpleState;
    }

    public void setSimpleState(int simpleState) {
        this.simpleState = simpleState;
    }
}

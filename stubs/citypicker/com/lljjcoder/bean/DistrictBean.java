package com.lljjcoder.bean;

/**
 * Stand-in for the lljjcoder city picker's district bean (the library is not served here).
 */
public class DistrictBean {

    private String id;
    private String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

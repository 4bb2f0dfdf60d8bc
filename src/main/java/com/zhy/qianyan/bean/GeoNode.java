package com.zhy.qianyan.bean;

/**
 * A place that the location card offers, by its name.
 */
public class GeoNode {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}

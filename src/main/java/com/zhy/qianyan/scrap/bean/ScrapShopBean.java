package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * A brush or animation in the scrap shop: its name, icon, colour and the zip of its pictures.
 */
public class ScrapShopBean implements Serializable {

    private String name;
    private String icon;
    private String color;
    private String zip;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public String getZip() {
        return zip;
    }
}

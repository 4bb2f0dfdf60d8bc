/*
 * Keeps a template's id, name, icon and zip as read-only values with getters only; model_id reads
 * 0 and the strings read null when absent.
 */
package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * A scrap template: its name and icon.
 */
public class ScrapModelBean implements Serializable {

    private String model_name;
    private String model_icon;
    private int model_id;
    private String model_zip;

    public String getModel_name() {
        return model_name;
    }

    public String getModel_icon() {
        return model_icon;
    }

    public int getModel_id() {
        return model_id;
    }

    public String getModel_zip() {
        return model_zip;
    }
}

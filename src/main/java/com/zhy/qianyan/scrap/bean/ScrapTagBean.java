/*
 * Keeps one tag as three plain fields, each with a getter and setter and no checks; being
 * Serializable, the whole bean can be written out as one object, for example into an Intent extra
 * or a Bundle.
 */
package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * A scrap book tag: its id, name and colour.
 */
public class ScrapTagBean implements Serializable {

    private int tag_id;
    private String tag_name;
    private String bg;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}

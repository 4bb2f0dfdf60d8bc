package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * A scrap book cover: its id, name, image and icon, and whether it is the chosen one.
 */
public class BookCoverBean implements Serializable {

    private int id;
    private String name;
    private String img;
    private String icon;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

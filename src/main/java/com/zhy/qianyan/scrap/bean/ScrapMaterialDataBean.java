/*
 * Holds one scrap material as answered. Its id and its size and layout values (width, height,
 * edge, repeat, header, direction) are kept as strings, so a caller parses any number it needs.
 * speed and num are ints and icons is a list of strings. Only sub_type and color have setters; the
 * other fields are read-only after filling.
 */
package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A scrap material (paper, sticker, brush tape, card, font, animation) as the resource API answers it.
 */
public class ScrapMaterialDataBean implements Serializable {

    private String id;
    private String name;
    private String type;
    private String sub_type;
    private String color;
    /**
     * As strings, a missing value reads as null, not 0.
     */
    private String width;
    private String height;
    private String edge;
    private String repeat;
    private String header;
    private String direction;
    /**
     * As ints, a missing speed or num reads as 0.
     */
    private int speed;
    private int num;
    /**
     * icons is null when absent, not empty, and the getter returns the list itself.
     */
    private List<String> icons;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getEdge() {
        return edge;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getHeader() {
        return header;
    }

    public String getDirection() {
        return direction;
    }

    public int getSpeed() {
        return speed;
    }

    public int getNum() {
        return num;
    }

    public List<String> getIcons() {
        return icons;
    }
}

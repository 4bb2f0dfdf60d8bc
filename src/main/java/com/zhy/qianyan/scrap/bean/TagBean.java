/*
 * Holds one tag's display data (icon resource id, name, color, index and a selected flag) through
 * plain getters and setters, with no logic between them.
 */
package com.zhy.qianyan.scrap.bean;

public class TagBean {

    /**
     * Defaults to 0 and name to an empty string, so an unset tag has no icon id but a non-null
     * name; color stays null until setColor.
     */
    private int iconResourceId = 0;
    private String name = "";
    private String color;
    private int indexId;
    private boolean bSelected = false;

    public void setIconResId(int iconId) {
        this.iconResourceId = iconId;
    }

    public int getIconResId() {
        return this.iconResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public int getIndexId() {
        return this.indexId;
    }

    public void setSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }

    public boolean getSelected() {
        return this.bSelected;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to Object, so two tags are equal only when they are the same instance,
        // whatever their fields hold.
        return super.equals(o);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        // Lists icon id, name, index and selected flag; color is left out.
        return "TagNode{" +
                "iconResourceId=" + iconResourceId +
                ", name='" + name + '\'' +
                ", indexId=" + indexId +
                ", bSelected=" + bSelected +
                '}';
    }
}

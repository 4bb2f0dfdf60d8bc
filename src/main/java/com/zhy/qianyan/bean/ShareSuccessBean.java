/*
 * Holds four int results and a share_icon string on top of BaseApiBean's fields, as a Serializable
 * holder with plain accessors only.
 */
package com.zhy.qianyan.bean;

import java.io.Serializable;

public class ShareSuccessBean extends BaseApiBean implements Serializable {


    /**
     * lvl_up is an int rather than a boolean, so any number is stored as given; a new instance
     * reads 0 for every int field and null for share_icon.
     */
    private int lvl_up;
    private int ranks;
    private int new_lvl;
    private int new_growup;
    private String share_icon;

    public int getLvl_up() {
        return lvl_up;
    }

    public void setLvl_up(int lvl_up) {
        this.lvl_up = lvl_up;
    }

    public int getRanks() {
        return ranks;
    }

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }

    public int getNew_lvl() {
        return new_lvl;
    }

    public void setNew_lvl(int new_lvl) {
        this.new_lvl = new_lvl;
    }

    public int getNew_growup() {
        return new_growup;
    }

    public void setNew_growup(int new_growup) {
        this.new_growup = new_growup;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }
}

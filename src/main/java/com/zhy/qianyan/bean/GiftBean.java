/*
 * Carries one gift's id, name, value, several image strings and a chooseNum count as a plain
 * Serializable holder with no logic; each getter returns the stored field unchanged and each
 * setter overwrites it.
 */
package com.zhy.qianyan.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {


    /**
     * No constructor is declared, so the implicit no-argument one leaves every String null and
     * every int 0 until the setters run.
     */
    private int gift_id;
    private String name;
    private String icon;
    private int val;
    private String img_s;
    private String img_l;
    private String share_icon;
    /**
     * Like the other int fields, chooseNum starts at 0; setChooseNum stores any value, negatives
     * included, without a range check.
     */
    private int chooseNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String getImg_s() {
        return img_s;
    }

    public void setImg_s(String img_s) {
        this.img_s = img_s;
    }

    public String getImg_l() {
        return img_l;
    }

    public void setImg_l(String img_l) {
        this.img_l = img_l;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }
}

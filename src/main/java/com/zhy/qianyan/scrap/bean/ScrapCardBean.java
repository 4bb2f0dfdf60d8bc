package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A card sticker: a place (address), a date (yyyyMMdd) or a titled list of plans.
 */
public class ScrapCardBean implements Serializable {

    private String address;
    private String detailAddress;
    private double longitude;
    private double latitude;
    private boolean select;
    private String title;
    private List<PlanCardBean> plans;
    private int date;

    public ScrapCardBean() {
    }

    /** A place card: the place's name, its detailed address and where it is. */
    public ScrapCardBean(String address, String detailAddress, double longitude, double latitude) {
        this.address = address;
        this.detailAddress = detailAddress;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PlanCardBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlanCardBean> plans) {
        this.plans = plans;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }
}

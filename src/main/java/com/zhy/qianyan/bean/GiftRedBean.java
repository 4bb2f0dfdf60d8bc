/*
 * Stores one record pairing a nickname and avtar string with a receiver time, a gift id, a title,
 * a price and an int named nice, as a Serializable holder whose accessors only copy fields in and
 * out.
 */
package com.zhy.qianyan.bean;

import java.io.Serializable;

public class GiftRedBean implements Serializable {


    private String nickName;
    private String avtar;
    /**
     * receiverTime is kept as a String, so this class does no date parsing or ordering; the getter
     * returns exactly what the setter was given.
     */
    private String receiverTime;
    private int giftId;
    private String giftTitle;
    private int giftPrice;
    private int nice;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvtar() {
        return avtar;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public String getReceiverTime() {
        return receiverTime;
    }

    public void setReceiverTime(String receiverTime) {
        this.receiverTime = receiverTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getNice() {
        return nice;
    }

    public void setNice(int nice) {
        this.nice = nice;
    }
}

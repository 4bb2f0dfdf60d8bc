package com.zhy.qianyan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gift red packet's detail: who sent it and with what greeting, its gift and price, how many
 * of its pieces are taken and by whom, its status, whether it is overdue, and how long its
 * pieces took to go (seconds).
 */
public class GiftRedBeans extends BaseApiBean implements Serializable {
    private String owner;
    private int ownerId;
    private String ownerImg;
    private String title;
    private String content;
    private int giftId;
    private String giftImg;
    private int totalPrice;
    private int redNum;
    private int receiverRed;
    private int redStatus;
    private int overdue;
    private long times;
    private List<GiftRedBean> receiverList;

    public String getOwner() {
        return owner;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerImg() {
        return ownerImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getRedNum() {
        return redNum;
    }

    public int getReceiverRed() {
        return receiverRed;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public int getOverdue() {
        return overdue;
    }

    public long getTimes() {
        return times;
    }

    public List<GiftRedBean> getReceiverList() {
        return receiverList;
    }
}

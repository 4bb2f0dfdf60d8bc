package com.zhy.qianyan.im.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;

/**
 * The answer of a gift red packet's status check (`/api/red/getRedStatus`): who sent it (owner,
 * ownerId, ownerImg), its title and greeting, its status (QYEnum.GiftRedPacketStatus), whether it
 * is overdue (1) and whether the caller already took a share (own).
 */
public class GiftRedPacketStatusResponseBean extends BaseApiBean implements Serializable {
    private int ownerId;
    private String owner;
    private String ownerImg;
    private String title;
    private String content;
    private int redStatus;
    private int overdue;
    private int own;

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerImg() {
        return ownerImg;
    }

    public void setOwnerImg(String ownerImg) {
        this.ownerImg = ownerImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public int getOwn() {
        return own;
    }
}

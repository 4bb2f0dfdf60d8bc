/*
 * Plain holder with one private field, getter and setter per table column; the all-arguments
 * constructor takes them in column order, and the empty one lets the DAO create an instance and
 * fill it through the setters.
 */
package com.zhy.qianyan.im.bean;

/**
 * A gift red packet as the current user last saw it (its owner, title, content and status), kept
 * so a second tap is answered locally. Stored by greenDAO ({@code
 * com.zhy.qianyan.greendao.GiftRedPacketInfoDao}).
 */
public class GiftRedPacketInfo {
    /**
     * Row key stored in _id: null before the first insert, after which the DAO writes the SQLite
     * row id here.
     */
    public Long id;
    /**
     * The red packet's own id, kept apart from the row key; it may be null.
     */
    private Long redPacketId;
    /**
     * The int fields start at 0 after the empty constructor and are stored as 0 if no setter runs,
     * since their columns are NOT NULL.
     */
    private int ownerId;
    private String ownerImg;
    private String title;
    private String content;
    private int redStatus;
    private int userId;

    public GiftRedPacketInfo(Long id, Long redPacketId, int ownerId, String ownerImg, String title, String content, int redStatus, int userId) {
        this.id = id;
        this.redPacketId = redPacketId;
        this.ownerId = ownerId;
        this.ownerImg = ownerImg;
        this.title = title;
        this.content = content;
        this.redStatus = redStatus;
        this.userId = userId;
    }

    public GiftRedPacketInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(Long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

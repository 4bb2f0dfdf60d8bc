/*
 * Plain value object for one seat user: avatar, names, sex and vip are fixed by a constructor and
 * only readable, while select, volume and remainingTime have setters and can change while the
 * object is held.
 */
package com.zhy.qianyan.im.bean;

/**
 * A user at a mic seat (麦位): who they are, whether they are picked as a gift's receiver, their
 * speaking volume and the seconds left of their paid seat time.
 */
public class MakUserBean {
    private String avatar;
    private String userId;
    /**
     * Whether this user is picked; the constructor gives the first value and setSelect changes it.
     */
    private boolean select;
    private String remarkName;
    private String nickname;
    private int sex;
    private String userName;
    /**
     * Starts at the constructor's value and is replaced through setVolume.
     */
    private int volume;
    private int vip;
    /**
     * Not set by any constructor, so it is 0 until setRemainingTime is called.
     */
    private int remainingTime;
    private boolean online;

    /**
     * Delegates to the full constructor with vip = 0.
     */
    public MakUserBean(String avatar, String userId, boolean select, String remarkName, String nickname, int sex, String userName, int volume) {
        this(avatar, userId, select, remarkName, nickname, sex, userName, volume, 0);
    }

    public MakUserBean(String avatar, String userId, boolean select, String remarkName, String nickname, int sex, String userName, int volume, int vip) {
        this.avatar = avatar;
        this.userId = userId;
        this.select = select;
        this.remarkName = remarkName;
        this.nickname = nickname;
        this.sex = sex;
        this.userName = userName;
        this.volume = volume;
        this.vip = vip;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVip() {
        return vip;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }
}

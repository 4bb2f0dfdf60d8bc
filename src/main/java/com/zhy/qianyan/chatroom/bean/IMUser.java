/*
 * Holds an IM user's profile fields and converts them into the app's UserBean for code that works
 * with that type. Instances are filled by the full constructor or by setters. toUserBean then
 * copies all ten fields across under UserBean's own names, for example portrait becomes the
 * avatar.
 */
package com.zhy.qianyan.chatroom.bean;

import com.zhy.qianyan.bean.UserBean;

public class IMUser {
    /**
     * Boxed, so it can be null; it must be set before toUserBean is called.
     */
    private Long userId;
    private String portrait;
    private String userName;
    private String remarkName;
    private int lvl;
    private int vip;
    private int sex;
    private int focusMe;
    private int myFocus;
    private int suffixLvl;

    public IMUser() {
    }

    /**
     * Seven of these parameters are adjacent ints, so passing lvl, vip, sex, focusMe, myFocus or
     * suffixLvl in the wrong order still compiles and silently stores the wrong values.
     */
    public IMUser(Long userId, String portrait, String userName, String remarkName, int lvl, int vip, int sex, int focusMe, int myFocus, int suffixLvl) {
        this.userId = userId;
        this.portrait = portrait;
        this.userName = userName;
        this.remarkName = remarkName;
        this.lvl = lvl;
        this.vip = vip;
        this.sex = sex;
        this.focusMe = focusMe;
        this.myFocus = myFocus;
        this.suffixLvl = suffixLvl;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFocusMe() {
        return focusMe;
    }

    public void setFocusMe(int focusMe) {
        this.focusMe = focusMe;
    }

    public int getMyFocus() {
        return myFocus;
    }

    public void setMyFocus(int myFocus) {
        this.myFocus = myFocus;
    }

    public int getSuffixLvl() {
        return suffixLvl;
    }

    public void setSuffixLvl(int suffixLvl) {
        this.suffixLvl = suffixLvl;
    }

    /**
     * Returns a new UserBean on each call, so later changes to this IMUser do not reach earlier
     * results.
     */
    public UserBean toUserBean() {
        UserBean userBean = new UserBean();
        // intValue narrows the Long to an int, so an id above Integer.MAX_VALUE wraps, e.g.
        // 2147483648 becomes -2147483648. A null userId throws NullPointerException here.
        userBean.setUser_id(userId.intValue());
        userBean.setSex(sex);
        userBean.setAvtar(portrait);
        userBean.setLvl(lvl);
        userBean.setFocus_me(focusMe);
        userBean.setMy_focus(myFocus);
        userBean.setSuffix_lvl(suffixLvl);
        userBean.setRemark_name(remarkName);
        userBean.setUser_name(userName);
        userBean.setVip(vip);
        return userBean;
    }

}

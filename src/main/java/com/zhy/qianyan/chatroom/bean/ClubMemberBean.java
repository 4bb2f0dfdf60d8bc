package com.zhy.qianyan.chatroom.bean;

import com.zhy.qianyan.bean.UserBean;

import java.io.Serializable;

/**
 * A member of a club as the club member list answers it: the user, and whether the screen that
 * removes members has picked them.
 */
public class ClubMemberBean implements Serializable {

    private int user_id;
    private UserBean member;
    private boolean selected;

    public int getUser_id() {
        return user_id;
    }

    public UserBean getMember() {
        return member;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.zhy.qianyan.chatroom.bean;

import com.zhy.qianyan.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * A group chat's detail as the chat API answers it: the group, its creator (user_id, nickname), the
 * members listed, how many it has (count) and may have (total), whether the viewer muted it and is
 * its admin.
 */
public class GroupDetailBean implements Serializable {

    private String group_id;
    private String group_name;
    private String avtar;
    private int user_id;
    private String nickname;
    private int count;
    private int total;
    private int is_muted;
    private int group_admin;
    private List<UserBean> members;
    /** 1 where the group's members may take the mic. */
    private int ifVoice;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getAvtar() {
        return avtar;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getIs_muted() {
        return is_muted;
    }

    public int getGroup_admin() {
        return group_admin;
    }

    public List<UserBean> getMembers() {
        return members;
    }

    public int getIfVoice() {
        return ifVoice;
    }
}

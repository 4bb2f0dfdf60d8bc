/*
 * Holds a group chat's detail as plain fields, with a getter for each. Every field except user_id
 * and total also has a setter, so besides being read from the API the object can be filled in or
 * patched by hand. It is Serializable, so Java serialization writes every field, and the member
 * list goes with them; that needs the list's contents to be serializable as well.
 */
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

    /**
     * Kept as a String, like tid, so the id passes through unchanged whatever its length.
     */
    private String group_id;
    private String group_name;
    private String avtar;
    /**
     * The creator's id. create_user_id further down is a separate field, and nothing here keeps
     * the two equal.
     */
    private int user_id;
    private String nickname;
    /**
     * Nothing here ties count to members.size(), so the listed members and count can differ.
     */
    private int count;
    /**
     * total has no setter, unlike member_max_num, so code that updates a limit by hand can change
     * only member_max_num.
     */
    private int total;
    /**
     * Kept as an int, not a boolean, so whatever value the server sends is kept as it is.
     */
    private int is_muted;
    private int group_admin;
    private List<UserBean> members;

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

    // The group's IM team (tid), creator, voice switch (ifVoice), club number, member limit, creation
    // time, expiry reminder and join type, which the chat's caches and screens read and fill in.
    private String tid;
    private int create_user_id;
    private int ifVoice;
    private int club_sn;
    private int member_max_num;
    /**
     * Kept as text and never parsed here, so its format is whatever was stored.
     */
    private String create_time;
    private String overdue_remind;
    private int club_join_type;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public int getIfVoice() {
        return ifVoice;
    }

    public void setIfVoice(int ifVoice) {
        this.ifVoice = ifVoice;
    }

    public int getClub_sn() {
        return club_sn;
    }

    public void setClub_sn(int club_sn) {
        this.club_sn = club_sn;
    }

    public int getMember_max_num() {
        return member_max_num;
    }

    public void setMember_max_num(int member_max_num) {
        this.member_max_num = member_max_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOverdue_remind() {
        return overdue_remind;
    }

    public void setOverdue_remind(String overdue_remind) {
        this.overdue_remind = overdue_remind;
    }

    public int getClub_join_type() {
        return club_join_type;
    }

    public void setClub_join_type(int club_join_type) {
        this.club_join_type = club_join_type;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIs_muted(int is_muted) {
        this.is_muted = is_muted;
    }

    public void setGroup_admin(int group_admin) {
        this.group_admin = group_admin;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getMembers.
     */
    public void setMembers(List<UserBean> members) {
        this.members = members;
    }
}

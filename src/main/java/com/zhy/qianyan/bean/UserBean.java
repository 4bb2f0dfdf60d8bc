/*
 * Holds one user's record of many int and String fields plus a selected flag, as a Serializable
 * holder whose identity rests on user_id alone. Every other field is plain data copied in and out
 * by accessors, with ints defaulting to 0, Strings to null and selected to false on a new
 * instance. equals and hashCode read only user_id, so sets, map keys, lookups and removals treat
 * two instances with the same id as one user, whatever their other fields hold.
 */
package com.zhy.qianyan.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members;
 * adding, removing or retyping any field changes it, and instances serialized earlier no longer
 * read back.
 */
public class UserBean implements Serializable {

    /**
     * user_id is the only field equals and hashCode look at; because it defaults to 0, instances
     * whose id was never set all compare equal to one another.
     */
    private int user_id;
    private String nickname;
    private String avtar;
    private String account;
    private String addr;
    private int age;
    /**
     * all_diary_num and diary_num are separate fields; neither is computed from the other here.
     */
    private int all_diary_num;
    /**
     * avtar_byte is held as a String, not a byte array, and nothing here encodes or decodes it.
     */
    private String avtar_byte;
    /**
     * birthday, create_time, vip_endtime and act_time are Strings; this class neither parses nor
     * validates them, so their format is whatever the setter was given.
     */
    private String birthday;
    private String constellation;
    private String create_time;
    private int diary_num;
    private int focus_me;
    private int focus_num;
    private int growup;
    private String job;
    private int like_num;
    private int lvl;
    private int my_focus;
    private int opadmin_id;
    private String passwords;
    private int sex;
    private String sign;
    private int slvl;
    private int status;
    private int suffix_lvl;
    private String tags;
    private int vip;
    private String vip_endtime;
    /**
     * selected is the only boolean and takes no part in equals, so toggling it on an instance
     * already held in a set or used as a map key does not change how that instance is found.
     */
    private boolean selected;
    private int user_type;
    private int my_cp;
    private String remark_name;
    /**
     * These int fields hold whatever number the setter receives; nothing here restricts them to 0
     * and 1 or to any other range.
     */
    private int is_imgroup_member;
    private int userRelation;
    private String user_name;
    private int in_club;
    private int ifGuard;
    private int activity;
    private int group_admin;
    private int ifPresident;
    private int join_club;
    private String act_time;
    private int is_title;
    private int title_id;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAll_diary_num() {
        return all_diary_num;
    }

    public void setAll_diary_num(int all_diary_num) {
        this.all_diary_num = all_diary_num;
    }

    public String getAvtar() {
        return avtar;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public String getAvtar_byte() {
        return avtar_byte;
    }

    public void setAvtar_byte(String avtar_byte) {
        this.avtar_byte = avtar_byte;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDiary_num() {
        return diary_num;
    }

    public void setDiary_num(int diary_num) {
        this.diary_num = diary_num;
    }

    public int getFocus_me() {
        return focus_me;
    }

    public void setFocus_me(int focus_me) {
        this.focus_me = focus_me;
    }

    public int getFocus_num() {
        return focus_num;
    }

    public void setFocus_num(int focus_num) {
        this.focus_num = focus_num;
    }

    public int getGrowup() {
        return growup;
    }

    public void setGrowup(int growup) {
        this.growup = growup;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public int getMy_focus() {
        return my_focus;
    }

    public void setMy_focus(int my_focus) {
        this.my_focus = my_focus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOpadmin_id() {
        return opadmin_id;
    }

    public void setOpadmin_id(int opadmin_id) {
        this.opadmin_id = opadmin_id;
    }

    public String getPasswords() {
        return passwords;
    }

    public void setPasswords(String passwords) {
        this.passwords = passwords;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSlvl() {
        return slvl;
    }

    public void setSlvl(int slvl) {
        this.slvl = slvl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSuffix_lvl() {
        return suffix_lvl;
    }

    public void setSuffix_lvl(int suffix_lvl) {
        this.suffix_lvl = suffix_lvl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Changing user_id changes hashCode, so an instance already stored in a HashSet or used as a
     * HashMap key must be removed before this call and added back after it, or it can no longer be
     * found.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVip_endtime() {
        return vip_endtime;
    }

    public void setVip_endtime(String vip_endtime) {
        this.vip_endtime = vip_endtime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public int getIs_imgroup_member() {
        return is_imgroup_member;
    }

    public void setIs_imgroup_member(int is_imgroup_member) {
        this.is_imgroup_member = is_imgroup_member;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getIn_club() {
        return in_club;
    }

    public void setIn_club(int in_club) {
        this.in_club = in_club;
    }

    public int getIfGuard() {
        return ifGuard;
    }

    public void setIfGuard(int ifGuard) {
        this.ifGuard = ifGuard;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getGroup_admin() {
        return group_admin;
    }

    public void setGroup_admin(int group_admin) {
        this.group_admin = group_admin;
    }

    public int getIfPresident() {
        return ifPresident;
    }

    public void setIfPresident(int ifPresident) {
        this.ifPresident = ifPresident;
    }

    public int getJoin_club() {
        return join_club;
    }

    public void setJoin_club(int join_club) {
        this.join_club = join_club;
    }

    public String getAct_time() {
        return act_time;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public int getMy_cp() {
        return my_cp;
    }

    public void setMy_cp(int my_cp) {
        this.my_cp = my_cp;
    }

    /**
     * is_title and title_id are stored independently; setting one neither changes nor checks the
     * other.
     */
    public void setIs_title(int is_title) {
        this.is_title = is_title;
    }

    public int getIs_title() {
        return is_title;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public int getUser_type() {
        return user_type;
    }


    /**
     * user_type, like userRelation below, is a bare int, and this class defines no named constants
     * for its values.
     */
    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(int userRelation) {
        this.userRelation = userRelation;
    }

    /**
     * Returns true for any UserBean with the same user_id, subclasses included because the check
     * uses instanceof; null fails the instanceof test and yields false. Example: two beans that
     * both have user_id 42 but different nicknames are equal, so a HashSet keeps only the first
     * one added.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof UserBean
                && (this.user_id == ((UserBean) obj).user_id);
    }

    // Kept consistent with equals, which compares only user_id
    @Override
    public int hashCode() {
        // Returning user_id itself gives each distinct id a distinct hash code; for example, id 42
        // hashes to 42.
        return user_id;
    }
}

package com.zhy.qianyan.bean;

import com.zhy.qianyan.chatroom.bean.ClubMemberBean;

import java.util.List;

/**
 * A page of users as the user lists answer it: the users (friends, fans, searches), a club's
 * members, the users of the same city with their count, the rank's users, or a search's result.
 */
public class UserBeans extends BaseApiBean {
    private List<UserBean> users;
    private List<ClubMemberBean> clubUsers;
    private List<UserBean> city_users;
    private int count;
    private List<UserBean> ranks;
    private List<UserBean> result;

    public List<UserBean> getUsers() {
        return users;
    }

    public List<ClubMemberBean> getClubUsers() {
        return clubUsers;
    }

    public List<UserBean> getCity_users() {
        return city_users;
    }

    public int getCount() {
        return count;
    }

    public List<UserBean> getRanks() {
        return ranks;
    }

    public List<UserBean> getResult() {
        return result;
    }
}

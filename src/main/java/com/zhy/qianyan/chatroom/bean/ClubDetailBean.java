package com.zhy.qianyan.chatroom.bean;

import java.io.Serializable;

/**
 * A club's detail as that version's club page hands it on: the club, its IM group, whether the
 * viewer created it and how many members it may have.
 */
public class ClubDetailBean implements Serializable {

    private int club_id;
    private ImClub imClub;
    private int is_creater;
    private int members_max;

    public int getClub_id() {
        return club_id;
    }

    public ImClub getImClub() {
        return imClub;
    }

    public int getIs_creater() {
        return is_creater;
    }

    public int getMembers_max() {
        return members_max;
    }

    /** The club's IM group. */
    public static class ImClub implements Serializable {

        private String group_id_str;

        public String getGroup_id_str() {
            return group_id_str;
        }
    }
}

/*
 * Group details extended with club data: the club id, the users' club titles and the club theme,
 * all held as get/set properties. It is Serializable like its parent's contract requires for
 * passing it whole.
 */
package com.zhy.qianyan.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群详情
 */
public class ClubChatDetailBean extends GroupDetailBean implements Serializable {

    private List<ClubTitleBean.Title> clubUserTitles;

    /**
     * Stays 0 until set.
     */
    private int club_id;
    private ClubThemeBean imClubTheme;

    public void setClubUserTitles(List<ClubTitleBean.Title> clubUserTitles) {
        this.clubUserTitles = clubUserTitles;
    }

    public List<ClubTitleBean.Title> getClubUserTitles() {
        return clubUserTitles;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public ClubThemeBean getImClubTheme() {
        return imClubTheme;
    }

    public void setImClubTheme(ClubThemeBean imClubTheme) {
        this.imClubTheme = imClubTheme;
    }
}

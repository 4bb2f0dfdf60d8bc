/*
 * Pairs the presenter's club requests, detail by club id and members by club id and page, with a
 * success and a failure callback on the view for each.
 */
package com.zhy.qianyan.chatroom.mvp.contract;

import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;

import java.util.List;

public interface ClubDetailContract {
    interface IView {
        void getClubDetailSuccess(ClubChatDetailBean body);
        void getClubDetailFail(Throwable e);
        void getClubMembersSuccess(List<UserBean> body);
        void getClubMembersFail();
    }
    interface IPresenter {
        void getClubDetail(String clubId);
        void getClubMembers(String clubId,int page);
    }
}

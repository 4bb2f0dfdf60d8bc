/*
 * Presenter requests load followed users by user id and page, ranked users by last score and page,
 * or a user search; the view receives lists on success and bare failure calls.
 */
package com.zhy.qianyan.chatroom.mvp.contract;

import com.zhy.qianyan.bean.UserBean;

import java.util.List;

public interface CreateGroupChatContract {
    interface IView {
        void getMyFollowUserSuccess(List<UserBean> body);
        void getMyFollowUserFail();
        void getRankUserSuccess(List<UserBean> body);
        void getRankUserFail();
    }

    interface IPresenter {
        void getMyFollowUser(int userId,int page);
        void getRankUser(int lastScore,int page);
        void searchUser(int userId,int type,String condition);
    }

}

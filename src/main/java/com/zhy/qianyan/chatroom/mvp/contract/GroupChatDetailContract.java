/*
 * Each presenter action on a group id (loading detail, quitting, or removing the group chat) has a
 * success and a failure callback on the view. Only the detail failure carries the Throwable.
 */
package com.zhy.qianyan.chatroom.mvp.contract;

import com.zhy.qianyan.chatroom.bean.GroupDetailBean;

public interface GroupChatDetailContract {
    interface IView {
        void getGroupChatDetailSuccess(GroupDetailBean body);
        void getGroupChatDetailFail(Throwable e);
        void removeGroupChatSuccess();
        void removeGroupChatFail();
        void quitGroupChatSuccess();
        void quitGroupChatFail();
    }

    interface IPresenter {
        void getGroupChatDetail(String groupId);
        void quitGroupChat(String groupId);
        void removeGroupChat(String groupId);
    }

}

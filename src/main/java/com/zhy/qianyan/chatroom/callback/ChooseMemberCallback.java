/*
 * Selection and scroll events carrying the UserBean itself, as SameCityFriendAdapter reports them
 * on row taps.
 */
package com.zhy.qianyan.chatroom.callback;

import com.zhy.qianyan.bean.UserBean;

public interface ChooseMemberCallback {

    void onChooseUser(UserBean friend);

    void onCancelChooseUser(UserBean friend);

    void onScrollStateChanged();
}

/*
 * Selection and scroll events for club members, reported by row position rather than by user
 * object.
 */
package com.zhy.qianyan.chatroom.callback;

public interface ChooseClubMemberCallback {

    void onChooseUser(int position);

    void onCancelChooseUser(int position);

    void onScrollStateChanged();
}

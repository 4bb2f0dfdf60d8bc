/*
 * Forwards a tap to the UserListAdapter's ClubUserInfoAction listener as onUserClick with the
 * stored i and the captured User. The listener is read per click, and when it is null nothing
 * happens.
 */
package app.club.ui;

import android.view.View;

import app.club.ClubUserInfoAction;

import com.zhy.qianyan.core.data.model.User;

public final class UserPositionClick implements View.OnClickListener {
    public final UserListAdapter userListAdapter;
    public final int i;
    public final User user;

    public UserPositionClick(UserListAdapter userListAdapter, int i, User user) {
        this.userListAdapter = userListAdapter;
        this.i = i;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        ClubUserInfoAction clubUserInfoAction = this.userListAdapter.listener;
        if (clubUserInfoAction != null) {
            clubUserInfoAction.onUserClick(this.i, this.user);
        }
    }
}

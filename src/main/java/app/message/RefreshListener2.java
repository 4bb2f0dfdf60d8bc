/*
 * Swipe-refresh listener that calls refresh on the friend list fragment's adapter each time a
 * refresh gesture fires.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.message.FriendListFragment;

public final class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final FriendListFragment fragment;

    public RefreshListener2(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.getAdapter().refresh();
    }
}

/*
 * Swipe-to-refresh listener for the share-to-friend screen; each pull calls refresh on the
 * activity's friend adapter.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.message.ShareToFriendActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ShareToFriendActivity activity;

    public RefreshListener(ShareToFriendActivity shareToFriendActivity) {
        this.activity = shareToFriendActivity;
    }

    @Override
    public final void onRefresh() {
        int i = ShareToFriendActivity.DEFAULT_VALUE;
        this.activity.getFriendAdapter().refresh();
    }
}

/*
 * Swipe-to-refresh listener for the club sharing screen: each pull gesture calls refresh() on the
 * activity's club adapter, so the activity needs its adapter ready before the gesture fires.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.message.ShareToClubChatActivity;

public final class ShareToClubRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShareToClubChatActivity activity;

    public ShareToClubRefreshListener(ShareToClubChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = ShareToClubChatActivity.DEFAULT_VALUE;
        ShareToClubChatActivity tmp =
                (ShareToClubChatActivity) (activity);
        tmp.getClubAdapter().refresh();
    }
}

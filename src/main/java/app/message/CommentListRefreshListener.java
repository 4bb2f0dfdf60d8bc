/*
 * A swipe-to-refresh listener that calls refresh on the comment list activity's adapter each time
 * the pull gesture fires.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.message.CommentListActivity;

public final class CommentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentListActivity activity;

    public CommentListRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = CommentListActivity.DEFAULT_FLAGS;
        // The adapter is fetched from the activity on every refresh, not cached in this listener.
        this.activity.getCommentAdapter().refresh();
    }
}

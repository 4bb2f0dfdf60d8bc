/*
 * Pull-to-refresh listener for the talk list screen that asks the talk adapter to load again.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.message.MineTalkActivity;

/**
 * Pull to refresh: reloads the talk list.
 */
public final class MineTalkRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MineTalkActivity activity;

    public MineTalkRefreshListener(MineTalkActivity mineTalkActivity) {
        this.activity = mineTalkActivity;
    }

    @Override
    public final void onRefresh() {
        MineTalkActivity activity = this.activity;
        // Only the adapter refresh is started here; nothing in this method stops the swipe
        // indicator.
        activity.getTalkAdapter().refresh();
    }
}

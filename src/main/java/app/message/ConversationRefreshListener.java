/*
 * Connects a swipe-to-refresh gesture to a reload: each onRefresh call forwards to refresh() on
 * the adapter of the held MineDiaryFragment.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * Pull-to-refresh listener that reloads the owner's list.
 */
public final class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MineDiaryFragment owner;

    public ConversationRefreshListener(MineDiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        MineDiaryFragment host = this.owner;
        host.getAdapter().refresh();
    }
}

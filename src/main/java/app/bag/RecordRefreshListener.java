/*
 * Pull-to-refresh handler for the bag record list; it asks the record fragment's adapter to
 * refresh.
 */
package app.bag;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BagRecordFragment fragment;

    public RecordRefreshListener(BagRecordFragment bagRecordFragment) {
        this.fragment = bagRecordFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The adapter is fetched on each refresh, so it must exist by the time the user can pull.
        this.fragment.getAdapter().refresh();
    }
}

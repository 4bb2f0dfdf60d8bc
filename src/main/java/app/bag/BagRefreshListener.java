/*
 * Ties the swipe-to-refresh gesture on the bag screen to its list, asking the fragment's adapter
 * to refresh on each pull.
 */
package app.bag;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.setting.bag.BagFragment;

public final class BagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BagFragment fragment;

    public BagRefreshListener(BagFragment bagFragment) {
        this.fragment = bagFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The adapter is looked up on every pull, so this uses whatever the fragment returns at
        // that moment.
        this.fragment.getAdapter().refresh();
    }
}

/*
 * Swipe-to-refresh listener for MineScrapFragment that calls c on the fragment's scrap adapter
 * each time the user pulls to refresh.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MineScrapFragment owner;

    public SwipeRefreshListener(MineScrapFragment mineScrapFragment) {
        this.owner = mineScrapFragment;
    }

    @Override
    public final void onRefresh() {
        this.owner.getScrapAdapter().c();
    }
}

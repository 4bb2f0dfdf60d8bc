/*
 * Swipe-to-refresh listener that calls reload on the captured sheet list fragment's scrap adapter
 * each time a refresh gesture fires.
 */
package app.scrap2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ScrapSheetListFragment $scrapActivity;

    public SwipeRefreshListener(ScrapSheetListFragment scrapSheetListFragment) {
        this.$scrapActivity = scrapSheetListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.$scrapActivity.getScrapAdapter().reload();
    }
}

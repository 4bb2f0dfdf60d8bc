/*
 * Swipe-to-refresh listener for the template screen that calls reload on the activity's adapter
 * each time a refresh gesture fires.
 */
package app.scrap2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.scrap.ScrapTemplateActivity;

public final class ScrapTemplateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ScrapTemplateActivity $activity;

    public ScrapTemplateRefreshListener(ScrapTemplateActivity scrapTemplateActivity) {
        this.$activity = scrapTemplateActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int requestCode = ScrapTemplateActivity.requestCode;
        // The adapter is fetched from the activity on each refresh rather than held by this
        // listener.
        this.$activity.getAdapter().reload();
    }
}

/*
 * Turns a swipe-to-refresh gesture on the gift log screen into a refresh of its paging view model.
 * The refresh spinner is not touched here.
 */
package app.diary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GiftLogListActivity activity;

    public RefreshListener(GiftLogListActivity giftLogListActivity) {
        this.activity = giftLogListActivity;
    }

    @Override
    public final void onRefresh() {
        int i = GiftLogListActivity.ZERO;
        this.activity.getPagingViewModel().refresh();
    }
}

/*
 * Swipe-to-refresh listener for the black list: each pull gesture calls c() on the activity's
 * adapter and passes it no data.
 */
package app.blacklist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.setting.black.BlackListActivity;

public final class BlackListRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final BlackListActivity activity;

    public BlackListRefreshHandler(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.getAdapter().c();
    }
}

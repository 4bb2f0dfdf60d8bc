/*
 * Connects a swipe-to-refresh gesture to a reload: each onRefresh call asks the held
 * group-creation activity's list adapter to refresh.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.message.CreateGroupChatActivity;

/*
 * Pull-to-refresh listener of CreateGroupChatActivity: reloads the member list.
 */
public final class CreateGroupChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CreateGroupChatActivity activity;

    public CreateGroupChatRefreshListener(CreateGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        CreateGroupChatActivity host = this.activity;
        int defaultState = CreateGroupChatActivity.DEFAULT_STATE;
        // The adapter is read at refresh time, so the listener uses whatever getListAdapter
        // returns at that moment.
        host.getListAdapter().refresh();
    }
}

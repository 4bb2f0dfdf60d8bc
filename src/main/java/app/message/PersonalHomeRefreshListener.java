/*
 * A swipe-to-refresh listener shared by two screens. When actionType is 0 it refreshes a
 * NotifyFragment's adapter. Any other value asks a PersonalHomeActivity to reload its data.
 */
package app.message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

public final class PersonalHomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int actionType;
    public final Object target;

    public PersonalHomeRefreshListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // The target is cast separately in each branch, so actionType must match the target's
        // type, or onRefresh throws ClassCastException.
        switch (actionType) {
            case 0: {
                NotifyFragment notifyFragment = (NotifyFragment) target;
                notifyFragment.getAdapter().refresh();
                break;
            }
            default: {
                int i = PersonalHomeActivity.NO_ID;
                ((PersonalHomeActivity) target).refreshData();
                break;
            }
        }
    }
}

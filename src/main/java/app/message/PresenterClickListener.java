/*
 * Click listener that refreshes the adapter of the given FriendListFragment on every click; the
 * clicked view is ignored.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.FriendListFragment;

public final class PresenterClickListener implements View.OnClickListener {
    public final FriendListFragment fragment;

    public PresenterClickListener(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getAdapter().refresh();
    }
}

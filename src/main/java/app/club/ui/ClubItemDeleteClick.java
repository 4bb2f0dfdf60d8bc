/*
 * Reports a tap to the ClubAdapter's listener as onJoinClick with the captured ClubItem. The
 * listener is looked up on each click, so one set after binding is still reached, and a null one
 * makes the tap do nothing.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;

public final class ClubItemDeleteClick implements View.OnClickListener {
    public final ClubAdapter clubAdapter;
    public final ClubItem clubItem;

    public ClubItemDeleteClick(ClubAdapter clubAdapter, ClubItem clubItem) {
        this.clubAdapter = clubAdapter;
        this.clubItem = clubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubAdapter.ClubItemListener clubItemListener = this.clubAdapter.listener;
        if (clubItemListener != null) {
            clubItemListener.onJoinClick(this.clubItem);
        }
    }
}

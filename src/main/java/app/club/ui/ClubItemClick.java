/*
 * Forwards a tap on a club row to the ClubAdapter's listener as onClubClick with the ClubItem
 * captured at creation. The listener is read at click time, and if it is null the tap does
 * nothing.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;

public final class ClubItemClick implements View.OnClickListener {
    public final ClubAdapter clubAdapter;
    public final ClubItem clubItem;

    public ClubItemClick(ClubAdapter clubAdapter, ClubItem clubItem) {
        this.clubAdapter = clubAdapter;
        this.clubItem = clubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubAdapter.ClubItemListener clubItemListener = this.clubAdapter.listener;
        if (clubItemListener != null) {
            clubItemListener.onClubClick(this.clubItem);
        }
    }
}

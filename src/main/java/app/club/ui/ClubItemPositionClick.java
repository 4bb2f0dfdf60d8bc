/*
 * Sends a tap to the ClubAdapter's listener as onMemberAction with the holder's absolute adapter
 * position and the captured ClubItem, and does nothing when the listener is null.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;

public final class ClubItemPositionClick implements View.OnClickListener {
    public final ClubAdapter clubAdapter;
    public final ClubAdapter.ClubViewHolder clubViewHolder;
    public final ClubItem clubItem;

    public ClubItemPositionClick(ClubAdapter clubAdapter, ClubAdapter.ClubViewHolder clubViewHolder, ClubItem clubItem) {
        this.clubAdapter = clubAdapter;
        this.clubViewHolder = clubViewHolder;
        this.clubItem = clubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubAdapter.ClubItemListener clubItemListener = this.clubAdapter.listener;
        if (clubItemListener != null) {
            // The position comes from the holder at click time, not at bind time, so it reflects
            // moves made after binding. RecyclerView can return NO_POSITION when it cannot resolve
            // one.
            clubItemListener.onMemberAction(this.clubViewHolder.getAbsoluteAdapterPosition(), this.clubItem);
        }
    }
}

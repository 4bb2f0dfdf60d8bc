/*
 * Sends a tap to the ClubAdapter's listener as onMemberAction with the holder's absolute adapter
 * position and the captured ClubItem, and does nothing when the listener is null.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;

public final class ClubItemPositionAltClick implements View.OnClickListener {
    public final ClubAdapter clubAdapter;
    public final ClubAdapter.ClubViewHolder clubViewHolder;
    public final ClubItem clubItem;

    public ClubItemPositionAltClick(ClubAdapter clubAdapter, ClubAdapter.ClubViewHolder clubViewHolder, ClubItem clubItem) {
        this.clubAdapter = clubAdapter;
        this.clubViewHolder = clubViewHolder;
        this.clubItem = clubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubAdapter.ClubItemListener clubItemListener = this.clubAdapter.listener;
        if (clubItemListener != null) {
            // The position is read on click rather than at bind time, so it follows rows that
            // moved after binding. RecyclerView can report NO_POSITION when the position cannot be
            // resolved.
            clubItemListener.onMemberAction(this.clubViewHolder.getAbsoluteAdapterPosition(), this.clubItem);
        }
    }
}

/*
 * Reports a tap to the RankAdapter's listener as onPrimaryAction with the holder's absolute
 * adapter position, read at click time, and the captured RankClubItem. Nothing happens if the
 * listener is null.
 */
package app.club.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class RankClubPositionClick implements View.OnClickListener {
    public final RankAdapter rankAdapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final RankClubItem rankClubItem;

    public RankClubPositionClick(RankAdapter rankAdapter, RecyclerView.ViewHolder viewHolder, RankClubItem rankClubItem) {
        this.rankAdapter = rankAdapter;
        this.viewHolder = viewHolder;
        this.rankClubItem = rankClubItem;
    }

    @Override
    public final void onClick(View view) {
        RankAdapter.RankClickListener rankClickListener = this.rankAdapter.listener;
        if (rankClickListener != null) {
            // The holder is cast to RankAdapter.RankViewHolder, not ItemViewHolder, so it must be
            // built with that type or the click throws ClassCastException.
            rankClickListener.onPrimaryAction(((RankAdapter.RankViewHolder) this.viewHolder).getAbsoluteAdapterPosition(), this.rankClubItem);
        }
    }
}

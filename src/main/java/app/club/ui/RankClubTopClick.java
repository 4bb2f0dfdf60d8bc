/*
 * Reports a tap to the RankAdapter's listener as onSecondaryAction with the holder's absolute
 * adapter position, read on click, and the captured RankClubItem. It is skipped when the listener
 * is null.
 */
package app.club.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class RankClubTopClick implements View.OnClickListener {
    public final RankAdapter rankAdapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final RankClubItem rankClubItem;

    public RankClubTopClick(RankAdapter rankAdapter, RecyclerView.ViewHolder viewHolder, RankClubItem rankClubItem) {
        this.rankAdapter = rankAdapter;
        this.viewHolder = viewHolder;
        this.rankClubItem = rankClubItem;
    }

    @Override
    public final void onClick(View view) {
        RankAdapter.RankClickListener rankClickListener = this.rankAdapter.listener;
        if (rankClickListener != null) {
            // The stored ViewHolder is cast to RankAdapter.RankViewHolder, so building this
            // handler with another holder subtype makes the click throw ClassCastException.
            rankClickListener.onSecondaryAction(((RankAdapter.RankViewHolder) this.viewHolder).getAbsoluteAdapterPosition(), this.rankClubItem);
        }
    }
}

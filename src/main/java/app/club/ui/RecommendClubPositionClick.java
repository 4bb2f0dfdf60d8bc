/*
 * Passes a tap to the RecommendAdapter's listener as onItemClick with the holder's absolute
 * adapter position and the captured RecommendClubItem. If the listener is null when tapped,
 * nothing is done.
 */
package app.club.ui;

import android.view.View;

import app.club.RecommendClickListener;

import com.zhy.qianyan.core.data.model.RecommendClubItem;

public final class RecommendClubPositionClick implements View.OnClickListener {
    public final RecommendAdapter recommendAdapter;
    public final RecommendAdapter.RecommendViewHolder recommendViewHolder;
    public final RecommendClubItem recommendClubItem;

    public RecommendClubPositionClick(RecommendAdapter recommendAdapter, RecommendAdapter.RecommendViewHolder recommendViewHolder, RecommendClubItem recommendClubItem) {
        this.recommendAdapter = recommendAdapter;
        this.recommendViewHolder = recommendViewHolder;
        this.recommendClubItem = recommendClubItem;
    }

    @Override
    public final void onClick(View view) {
        RecommendClickListener listener = this.recommendAdapter.listener;
        if (listener != null) {
            // Querying the holder here, rather than storing a position at bind time, keeps the
            // value correct after inserts or removals above the row. NO_POSITION is possible when
            // RecyclerView cannot compute it.
            listener.onItemClick(this.recommendViewHolder.getAbsoluteAdapterPosition(), this.recommendClubItem);
        }
    }
}

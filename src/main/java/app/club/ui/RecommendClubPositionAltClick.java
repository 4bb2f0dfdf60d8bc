/*
 * Passes a tap to the RecommendAdapter's listener as onItemClick with the holder's absolute
 * adapter position and the captured RecommendClubItem. The listener is read when the click
 * arrives, and a null one makes the tap do nothing.
 */
package app.club.ui;

import android.view.View;

import app.club.RecommendClickListener;

import com.zhy.qianyan.core.data.model.RecommendClubItem;

public final class RecommendClubPositionAltClick implements View.OnClickListener {
    public final RecommendAdapter recommendAdapter;
    public final RecommendAdapter.RecommendViewHolder recommendViewHolder;
    public final RecommendClubItem recommendClubItem;

    public RecommendClubPositionAltClick(RecommendAdapter recommendAdapter, RecommendAdapter.RecommendViewHolder recommendViewHolder, RecommendClubItem recommendClubItem) {
        this.recommendAdapter = recommendAdapter;
        this.recommendViewHolder = recommendViewHolder;
        this.recommendClubItem = recommendClubItem;
    }

    @Override
    public final void onClick(View view) {
        RecommendClickListener listener = this.recommendAdapter.listener;
        if (listener != null) {
            // The position is taken from the holder at click time, so rows moved after binding
            // report their current place. RecyclerView can give NO_POSITION if it cannot resolve
            // one.
            listener.onItemClick(this.recommendViewHolder.getAbsoluteAdapterPosition(), this.recommendClubItem);
        }
    }
}

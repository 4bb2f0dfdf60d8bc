/*
 * Reports a tap to the RankAdapter's listener as onSecondaryAction with the holder's absolute
 * adapter position and the captured RankClubItem. The position is read on click, and a null
 * listener means nothing happens.
 */
package app.club.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class RankClubHolderDetailClick implements View.OnClickListener {
    public final RankAdapter rankAdapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final RankClubItem rankClubItem;

    public RankClubHolderDetailClick(RankAdapter rankAdapter, RecyclerView.ViewHolder viewHolder, RankClubItem rankClubItem) {
        this.rankAdapter = rankAdapter;
        this.viewHolder = viewHolder;
        this.rankClubItem = rankClubItem;
    }

    @Override
    public final void onClick(View view) {
        RankAdapter.RankClickListener rankClickListener = this.rankAdapter.listener;
        if (rankClickListener != null) {
            // Casting to RankAdapter.ItemViewHolder means the holder given to the constructor must
            // be that type; any other throws ClassCastException at click time.
            rankClickListener.onSecondaryAction(((RankAdapter.ItemViewHolder) this.viewHolder).getAbsoluteAdapterPosition(), this.rankClubItem);
        }
    }
}

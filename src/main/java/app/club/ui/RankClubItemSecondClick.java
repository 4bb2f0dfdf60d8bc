/*
 * Forwards a tap to the RankAdapter's listener as onClubClick with the captured RankClubItem. The
 * listener is looked up at click time, and when it is null the tap is silently dropped.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class RankClubItemSecondClick implements View.OnClickListener {
    public final RankAdapter rankAdapter;
    public final RankClubItem rankClubItem;

    public RankClubItemSecondClick(RankAdapter rankAdapter, RankClubItem rankClubItem) {
        this.rankAdapter = rankAdapter;
        this.rankClubItem = rankClubItem;
    }

    @Override
    public final void onClick(View view) {
        RankAdapter.RankClickListener rankClickListener = this.rankAdapter.listener;
        if (rankClickListener != null) {
            rankClickListener.onClubClick(this.rankClubItem);
        }
    }
}

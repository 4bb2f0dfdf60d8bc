/*
 * Forwards a tap to the RankAdapter's listener as onClubClick with the captured RankClubItem. The
 * listener is read when the tap arrives, so a later assignment counts, and a null one makes it do
 * nothing.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class RankClubItemThirdClick implements View.OnClickListener {
    public final RankAdapter rankAdapter;
    public final RankClubItem rankClubItem;

    public RankClubItemThirdClick(RankAdapter rankAdapter, RankClubItem rankClubItem) {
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

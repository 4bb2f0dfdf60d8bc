/*
 * Forwards a tap to the RankAdapter's listener as onClubClick with the captured RankClubItem. The
 * listener is fetched at click time, so one assigned after binding is used, and null means nothing
 * happens.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class RankClubItemDetailClick implements View.OnClickListener {
    public final RankAdapter rankAdapter;
    public final RankClubItem rankClubItem;

    public RankClubItemDetailClick(RankAdapter rankAdapter, RankClubItem rankClubItem) {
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

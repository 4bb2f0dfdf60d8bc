/*
 * Opens the club info dialog for a recommended club when clicked, shown through the banner
 * adapter's activity.
 */
package app.diary.adapter;

import android.view.View;

import app.dialog2.ClubInfoDialogFragment;

import com.zhy.qianyan.core.data.model.RecommendClubItem;

public final class JoinClubClickListener implements View.OnClickListener {
    public final RecommendClubItem club;
    public final RecommendClubBannerAdapter host;

    public JoinClubClickListener(RecommendClubItem recommendClubItem, RecommendClubBannerAdapter recommendClubBannerAdapter) {
        this.club = recommendClubItem;
        this.host = recommendClubBannerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The dialog is added to that activity's fragment manager under a fixed tag.
        ClubInfoDialogFragment.Companion.create(this.club.getClubId(), null, false).show(this.host.activity.getSupportFragmentManager(), "JoinClubConversationDialogFragment");
    }
}

/*
 * On tap, builds a ClubInfoDialogFragment for the captured club's id through its Factory. It shows
 * the dialog on the child fragment manager of the fragment held by the RecommendAdapter's
 * listener. A null listener skips all of this.
 */
package app.club.ui;

import android.view.View;

import app.club.RecommendClickListener;
import app.dialog2.ClubInfoDialogFragment;

import com.zhy.qianyan.core.data.model.RecommendClubItem;

public final class RecommendClubJoinClick implements View.OnClickListener {
    public final RecommendAdapter recommendAdapter;
    public final RecommendClubItem recommendClubItem;

    public RecommendClubJoinClick(RecommendAdapter recommendAdapter, RecommendClubItem recommendClubItem) {
        this.recommendAdapter = recommendAdapter;
        this.recommendClubItem = recommendClubItem;
    }

    @Override
    public final void onClick(View view) {
        RecommendClickListener listener = this.recommendAdapter.listener;
        if (listener != null) {
            // The dialog is added under the tag JoinClubConversationDialogFragment, which lets
            // that fragment manager find it again by name.
            ClubInfoDialogFragment.Factory.newInstance(this.recommendClubItem.getClubId(), null, false, 6)
                    .show(listener.this$0.getChildFragmentManager(), "JoinClubConversationDialogFragment");
        }
    }
}

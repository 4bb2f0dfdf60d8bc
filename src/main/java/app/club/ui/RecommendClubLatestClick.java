/*
 * On tap, starts a JoinClubSuspend coroutine in the lifecycle scope of the fragment behind the
 * RecommendAdapter's listener. It passes the captured club, that fragment and the holder's
 * absolute adapter position. Without a listener the tap is ignored.
 */
package app.club.ui;

import android.view.View;


import app.club.ClubRecommendFragment;
import app.club.JoinClubSuspend;
import app.club.RecommendClickListener;

import com.zhy.qianyan.core.data.model.RecommendClubItem;
import androidx.lifecycle.LifecycleOwnerKt;

public final class RecommendClubLatestClick implements View.OnClickListener {
    public final RecommendAdapter recommendAdapter;
    public final RecommendAdapter.RecommendViewHolder recommendViewHolder;
    public final RecommendClubItem recommendClubItem;

    public RecommendClubLatestClick(RecommendAdapter recommendAdapter, RecommendAdapter.RecommendViewHolder recommendViewHolder, RecommendClubItem recommendClubItem) {
        this.recommendAdapter = recommendAdapter;
        this.recommendViewHolder = recommendViewHolder;
        this.recommendClubItem = recommendClubItem;
    }

    @Override
    public final void onClick(View view) {
        RecommendClickListener listener = this.recommendAdapter.listener;
        if (listener != null) {
            // Read on click, not at bind time, so the coroutine receives the row's position as it
            // stands when tapped.
            int absoluteAdapterPosition = this.recommendViewHolder.getAbsoluteAdapterPosition();
            RecommendClubItem clubItem = this.recommendClubItem;
            ClubRecommendFragment fragment = listener.this$0;
            // launchWhenStarted runs the block only while the fragment's lifecycle is at least
            // STARTED, pausing it below that. The lifecycle scope cancels it when the fragment is
            // destroyed.
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new JoinClubSuspend(clubItem, fragment, absoluteAdapterPosition, null));
        }
    }
}

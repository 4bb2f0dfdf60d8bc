/*
 * Handles a click by mode. Mode 0 toggles DraftHeaderAdapter's expanded flag, relabels the header
 * title and reports the new state. Any other mode passes a RankClubItem to RankAdapter's click
 * listener, if one is set. The field named holder carries the view holder in mode 0 and the item
 * in the other mode.
 */
package app.article.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.club.ui.RankAdapter;

import com.zhy.qianyan.core.data.model.RankClubItem;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter<?> owner;
    public final Object holder;

    public ToggleClickListener(RecyclerView.Adapter<?> adapter, Object obj, int i) {
        this.mode = i;
        this.owner = adapter;
        this.holder = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DraftHeaderAdapter draftHeaderAdapter = (DraftHeaderAdapter) this.owner;
                // The old state is saved before flipping so that the label follows it: collapsed
                // becoming expanded shows 取消, and expanded becoming collapsed shows 编辑.
                boolean wasExpanded = draftHeaderAdapter.getExpanded();
                draftHeaderAdapter.setExpanded(!wasExpanded);
                DraftHeaderAdapter.DraftHeaderViewHolder draftHeaderViewHolder = (DraftHeaderAdapter.DraftHeaderViewHolder) this.holder;
                if (!wasExpanded) {
                    draftHeaderViewHolder.getBinding().title.setText("取消");
                } else {
                    draftHeaderViewHolder.getBinding().title.setText("编辑");
                }
                // The listener receives the state after the flip, for example true when the header
                // was collapsed.
                draftHeaderAdapter.getOnToggleListener().invoke(Boolean.valueOf(draftHeaderAdapter.getExpanded()));
                return;
            }
            default: {
                RankAdapter.RankClickListener rankClubListener = ((RankAdapter) this.owner).getClickListener();
                if (rankClubListener != null) {
                    rankClubListener.onRankItemClick((RankClubItem) this.holder);
                }
                return;
            }
        }
    }
}

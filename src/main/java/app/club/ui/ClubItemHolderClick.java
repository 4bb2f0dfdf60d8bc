/*
 * Passes a tap on a club entry to the ClubTagAdapter's listener through onClubClick with the
 * captured ClubItem. Nothing happens when that listener is null at click time.
 */
package app.club.ui;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;

public final class ClubItemHolderClick implements View.OnClickListener {
    public final ClubTagAdapter clubTagAdapter;
    public final ClubItem clubItem;

    public ClubItemHolderClick(ClubTagAdapter clubTagAdapter, ClubItem clubItem) {
        this.clubTagAdapter = clubTagAdapter;
        this.clubItem = clubItem;
    }

    @Override
    public final void onClick(View view) {
        ClubTagAdapter.ClubTagListener clubTagListener = this.clubTagAdapter.listener;
        if (clubTagListener != null) {
            clubTagListener.onClubClick(this.clubItem);
        }
    }
}

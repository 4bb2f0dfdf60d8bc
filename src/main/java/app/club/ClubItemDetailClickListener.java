/*
 * Click handler that hands its ClubItem to ClubHomeActivity.openClubCreate, exactly as
 * ClubItemClickListener does. The item and the activity are fixed at construction and reused on
 * each click.
 */
package app.club;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.ui.club.ClubHomeActivity;

public final class ClubItemDetailClickListener implements View.OnClickListener {
    public final ClubHomeActivity activity;

    public final ClubItem item;

    public ClubItemDetailClickListener(ClubItem clubItem, ClubHomeActivity clubHomeActivity) {
        this.activity = clubHomeActivity;
        this.item = clubItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.openClubCreate(item);
    }
}

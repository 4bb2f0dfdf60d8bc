/*
 * Click handler that passes its ClubItem to ClubHomeActivity.openClubCreate. The item and the
 * activity are fixed when the listener is constructed, so every click uses that same item.
 */
package app.club;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.ui.club.ClubHomeActivity;

public final class ClubItemClickListener implements View.OnClickListener {
    public final ClubHomeActivity activity;

    public final ClubItem item;

    public ClubItemClickListener(ClubItem clubItem, ClubHomeActivity clubHomeActivity) {
        this.activity = clubHomeActivity;
        this.item = clubItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.openClubCreate(item);
    }
}

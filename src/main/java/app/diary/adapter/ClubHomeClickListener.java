/*
 * Click listener whose kind picks the action: kind 0 opens the club home screen for a recommended
 * club's id, and any other kind dismisses a tag picker dialog.
 */
package app.diary.adapter;

import android.view.View;

import com.didi.drouter.api.DRouter;
import app.scrap5.TagPickerDialog;

import com.zhy.qianyan.core.data.model.RecommendClubItem;

public final class ClubHomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClubHomeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
        case 0:
            RecommendClubItem club = (RecommendClubItem) this.target;
            // Started with no context and no result callback, so nothing comes back here.
            DRouter.build("qianyan://app/app/club_home").putExtra("club_id", club.getClubId()).start(null, null);
            break;
        default:
            ((TagPickerDialog) this.target).dismiss();
        }
    }
}

/*
 * Click listener whose kind picks the action. With 0, a ClubTaskDialogFragment opens for the club
 * tied to a ClubConversationActivity's session, found through ClubCache. Any other kind just
 * dismisses a FavoriteSheet.
 */
package app.message;

import android.view.View;

import app.cache.ClubCache;
import app.club.ClubTaskDialogFragment;
import android.os.Bundle;
import app.scrap5.FavoriteSheet;
import team.TeamInfo;
import com.zhy.qianyan.ui.message.ClubConversationActivity;

public final class ClubTaskClickListener implements View.OnClickListener {
    public final int kind;
    public final Object object;

    public ClubTaskClickListener(int kind, Object object) {
        this.kind = kind;
        this.object = object;
    }

    @Override
    public final void onClick(View v) {

        Object object = this.object;

        switch(kind){
            case 0:
                int i = ClubConversationActivity.REQUEST_CODE;
                ClubConversationActivity clubConversationActivity = (ClubConversationActivity) object;
                clubConversationActivity.getClass();
                ClubCache cache = ClubCache.INSTANCE;
                TeamInfo teamInfo = ClubCache.getTeamInfo(clubConversationActivity.getSessionId());
                // clubId stays 0 when the cache holds no team info for the session, and a 0 id
                // means no dialog is shown.
                int clubId = 0;
                if(teamInfo!=null){
                    clubId = teamInfo.clubId;
                }
                if(clubId != 0){
                    ClubTaskDialogFragment taskFragment = new ClubTaskDialogFragment();
                    Bundle arguments = new Bundle();
                    // The club id reaches the dialog only through its arguments, under the key
                    // club_id.
                    arguments.putInt("club_id", clubId);
                    taskFragment.setArguments(arguments);
                    // The dialog is shown on the activity's support fragment manager with the tag
                    // ClubTaskDialogFragment.
                    taskFragment.show(clubConversationActivity.getSupportFragmentManager(), "ClubTaskDialogFragment");
                }
                break;
            default:
                ((FavoriteSheet) object).dismiss();
                break;
        }

    }
}

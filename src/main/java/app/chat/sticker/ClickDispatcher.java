/*
 * Click listener with two branches chosen by kind. Kind 0 sends a group's sound setting to the
 * server through editClub, and any other kind opens app settings, which needs a PrivacyActivity
 * target.
 */
package app.chat.sticker;

import app.message.MessageViewModel;

import android.view.View;

import com.zhy.qianyan.ui.setting.PrivacyActivity;

import app.cache.ClubCache;
import team.TeamInfo;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    ChatGroupSettingsFragment fragment = (ChatGroupSettingsFragment) target;
                    // Operation type 2 is set before the lookup, so it stays set even when no team
                    // info is cached and nothing is sent.
                    fragment.operationType = 2;
                    TeamInfo teamInfo = ClubCache.getTeamInfo(fragment.getSessionId());
                    if (teamInfo != null) {
                        // As in the mute handler, a team whose sound is on sends 0 and one whose
                        // sound is off sends 1, after operation type 2 is set.
                        if (!teamInfo.soundOff) {
                            // The cached soundOff flag is only read here, never flipped. The club
                            // id comes from the session id through ClubCache.toClubId.
                            fragment.getViewModel().editClub(ClubCache.toClubId(fragment.getSessionId()), null, null, 0, null);
                        } else {
                            fragment.getViewModel().editClub(ClubCache.toClubId(fragment.getSessionId()), null, null, 1, null);
                        }
                    }
                    break;
                }
            default:
                {
                    ((PrivacyActivity) target).openAppSettings();
                    break;
                }
        }
    }
}

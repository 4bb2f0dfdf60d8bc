package app.chat.sticker;


import android.view.View;

import app.cache.ClubCache;
import team.TeamInfo;

/**
 * Mute click handler. It sets pending operation 2 before looking up the team.
 */
public final class GroupMuteListener implements View.OnClickListener {

    public final ChatMuteFragment fragment;

    public GroupMuteListener(ChatMuteFragment chatMuteFragment) {
        this.fragment = chatMuteFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatMuteFragment mute = this.fragment;
        mute.pendingCount = 2;
        TeamInfo teamInfo = ClubCache.getTeamInfo(mute.getSessionId());
        if (teamInfo != null) {
            // The cached flag follows the switch: turning the sound off sends is_muted 1, turning
            // it on sends 0. Nothing is sent without cached team info.
            teamInfo.soundOff = !teamInfo.soundOff;
            mute.getViewModel().editClub(ClubCache.toClubId(mute.getSessionId()), null, null, teamInfo.soundOff ? 1 : 0, null);
        }
    }
}

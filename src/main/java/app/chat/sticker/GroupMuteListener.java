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
        ClubCache clubCache = ClubCache.INSTANCE;
        TeamInfo teamInfo = ClubCache.getTeamInfo(mute.getSessionId());
        if (teamInfo != null) {
            boolean soundOn = !teamInfo.soundOff;
            // Sound on sends 0 and sound off sends 1 in the same argument position. All other
            // arguments match. Nothing is sent without cached team info.
            if (soundOn) {
                mute.getViewModel().editClub(ClubCache.toClubId(mute.getSessionId()), null, null, 0, null);
            } else {
                mute.getViewModel().editClub(ClubCache.toClubId(mute.getSessionId()), null, null, 1, null);
            }
        }
    }
}

package app.chat.sticker;

import message.MessageViewModel;

import android.view.View;

import app.cache.ClubCache;
import team.TeamInfo;
import androidx.lifecycle.ViewModelLazy;

/**
 * Mute click handler. It sets operation type 2 before looking up the team.
 */
public final class GroupMuteListener implements View.OnClickListener {

    public final ChatMuteFragment fragment;

    public GroupMuteListener(ChatMuteFragment chatMuteFragment) {
        this.fragment = chatMuteFragment;
    }

    @Override
    public final void onClick(View view) {
        ChatMuteFragment mute = this.fragment;
        mute.operationType = 2;
        ClubCache clubCache = ClubCache.INSTANCE;
        TeamInfo teamInfo = ClubCache.getTeamInfo(mute.teamId);
        if (teamInfo != null) {
            boolean admin = teamInfo.admin;
            ViewModelLazy viewModel = mute.viewModel;
            // Admins send 0 and other members send 1 in the same argument position. All other
            // arguments match. Nothing is sent without cached team info.
            if (admin) {
                ((MessageViewModel) viewModel.getValue()).editClub(mute.groupId, null, null, 0, null);
            } else {
                ((MessageViewModel) viewModel.getValue()).editClub(mute.groupId, null, null, 1, null);
            }
        }
    }
}

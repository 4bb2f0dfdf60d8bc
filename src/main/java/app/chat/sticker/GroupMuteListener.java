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
            boolean soundOn = !teamInfo.soundOff;
            ViewModelLazy viewModel = mute.viewModel;
            // Sound on sends 0 and sound off sends 1 in the same argument position. All other
            // arguments match. Nothing is sent without cached team info.
            if (soundOn) {
                MessageViewModel.updateGroupMember$default((MessageViewModel) viewModel.getValue(), mute.groupId, null, null, 0, null, 54);
            } else {
                MessageViewModel.updateGroupMember$default((MessageViewModel) viewModel.getValue(), mute.groupId, null, null, 1, null, 54);
            }
        }
    }
}

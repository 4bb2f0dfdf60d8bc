package app.chat.sticker;

import message.MessageViewModel;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.cache.ClubCache;
import app.dialog2.AlertDialogBuilder;
import team.TeamInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Group version of the club switch handler. It sets operation type 1 even when the team is not
 * cached.
 */
public final class SoundSwitchListener implements View.OnClickListener {

    public final ChatGroupSettingsFragment fragment;

    public final SwitchCompat switchCompat;

    public SoundSwitchListener(ChatGroupSettingsFragment chatGroupSettingsFragment, SwitchCompat switchCompat) {
        this.fragment = chatGroupSettingsFragment;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onClick(View view) {
        ChatGroupSettingsFragment group = this.fragment;
        group.operationType = 1;
        ClubCache clubCache = ClubCache.INSTANCE;
        TeamInfo teamInfo = ClubCache.getTeamInfo(group.teamId);
        if (teamInfo != null) {
            // Role 1 gets a confirm dialog whose actions check the switch again and send the
            // member update. Other roles send the update at once.
            if (teamInfo.role == 1) {
                int flag = AlertDialogBuilder.flag;
                Context requireContext = group.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AlertDialogBuilder.Companion.show(requireContext, new ViewModelFactorySupplier(this.switchCompat, 0), new DeferredActionRunner(0, group));
            } else {
                group.getViewModel().editClub(group.groupId, null, null, null, 1);
            }
        }
    }
}

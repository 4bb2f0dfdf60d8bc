/*
 * Click listener for the MC-mode switch in group chat settings. It sets operation type 1, looks up
 * the cached team info for the session and then either asks before turning the mode off or sends
 * the enable request at once. Without cached team info only the operation type changes.
 */
package app.chat.sticker;


import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.cache.ClubCache;
import app.dialog2.AlertDialogBuilder;
import team.TeamInfo;
import kotlin.jvm.internal.Intrinsics;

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
        // Set before the lookup, so it stays 1 even when nothing is sent.
        group.operationType = 1;
        TeamInfo teamInfo = ClubCache.getTeamInfo(group.getSessionId());
        if (teamInfo != null) {
            // Turning MC mode off is confirmed in a dialog: cancel checks the switch again, confirm
            // sends the update. Turning it on sends the update at once.
            if (teamInfo.enableMC == 1) {
                Context requireContext = group.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AlertDialogBuilder dialog = new AlertDialogBuilder(requireContext);
                dialog.setMessage("是否关闭喊麦功能？");
                // ViewModelFactorySupplier kind 0 is the object that checks this switch again when
                // the dialog is cancelled.
                dialog.negativeListener = new ViewModelFactorySupplier(this.switchCompat, 0);
                // DeferredActionRunner kind 0 sends editClub with 0 in its last argument.
                dialog.positiveListener = new DeferredActionRunner(0, group);
                dialog.show();
            } else {
                // 1 in the last argument is the enable value. The first three optional arguments
                // stay null.
                group.getViewModel().editClub(ClubCache.toClubId(group.getSessionId()), null, null, null, 1);
            }
        }
    }
}

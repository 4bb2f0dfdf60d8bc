package app.chat.sticker;

import message.MessageAction;
import app.message.MessageViewModel;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.cache.ClubCache;
import app.dialog2.AlertDialogBuilder;
import team.TeamInfo;
import widget.SwitchAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a club switch. It sets operation type 1 before the lookup, so the type is set
 * even when the team is not cached.
 */
public final class SwitchToggleListener implements View.OnClickListener {

    public final ClubSettingsFragment fragment;

    public final SwitchCompat switchCompat;

    public SwitchToggleListener(ClubSettingsFragment club, SwitchCompat switchCompat) {
        this.fragment = club;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onClick(View view) {
        ClubSettingsFragment club = this.fragment;
        club.counter = 1;
        ClubCache clubCache = ClubCache.INSTANCE;
        TeamInfo teamInfo = ClubCache.getTeamInfo(club.sessionId);
        if (teamInfo != null) {
            // Role 1 must confirm in a dialog first. Other roles update the member setting at
            // once.
            if (teamInfo.enableMC == 1) {
                int flag = AlertDialogBuilder.flag;
                Context requireContext = club.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AlertDialogBuilder.Companion.show(requireContext, new SwitchAction(1, this.switchCompat), new MessageAction(1, club));
            } else {
                MessageViewModel.updateClubMember$default(club.getClubViewModel(), club.clubKey, null, null, 1, 30);
            }
        }
    }
}

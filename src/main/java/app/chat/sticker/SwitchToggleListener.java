/*
 * Click listener for the MC-mode switch on the club settings screen. It sets the fragment's
 * counter to 1. For a cached team it either confirms in a dialog before the off change or sends
 * the on change at once. It follows SoundSwitchListener but calls editChat with the club key
 * instead of editClub with a club id.
 */
package app.chat.sticker;

import app.message.ModelSupplier;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.cache.ClubCache;
import app.dialog2.AlertDialogBuilder;
import team.TeamInfo;
import kotlin.jvm.internal.Intrinsics;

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
        // Set before the lookup, so it changes even when no team info is cached.
        club.counter = 1;
        TeamInfo teamInfo = ClubCache.getTeamInfo(club.sessionId);
        if (teamInfo != null) {
            // Turning MC mode off is confirmed in a dialog first: cancel checks the switch again,
            // confirm sends the update. Turning it on sends the update at once.
            if (teamInfo.enableMC == 1) {
                Context requireContext = club.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AlertDialogBuilder dialog = new AlertDialogBuilder(requireContext);
                dialog.setMessage("是否关闭喊麦功能？");
                dialog.negativeListener = new ViewModelFactorySupplier(this.switchCompat, 0);
                // Confirming runs ModelSupplier kind 1 with this fragment.
                dialog.positiveListener = new ModelSupplier(1, club);
                dialog.show();
            } else {
                // The last argument 1 is the on value, and the two middle arguments stay null.
                club.getClubViewModel().editChat(club.clubKey, null, null, 1);
            }
        }
    }
}

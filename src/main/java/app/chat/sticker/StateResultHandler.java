/*
 * Observer for the club chat UI state on the club settings screen. It shows progress when the
 * state asks for it, then handles one-shot success and error events for two animation switches. On
 * success it copies the switch's current state into the cached team info. On error it flips the
 * switch back and shows the error text. Events that are already handled are skipped, so a state
 * delivered again does not repeat toasts or switch flips.
 */
package app.chat.sticker;

import app.message.ClubChatUiModel;

import app.cache.ClubCache;
import app.ui.binding.ClubSettingsBinding;
import app.event.Event;
import team.TeamInfo;
import app.toast.ToastUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateResultHandler implements Function1 {

    public final ClubSettingsFragment fragment;

    public StateResultHandler(ClubSettingsFragment clubSettingsFragment) {
        this.fragment = clubSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ClubChatUiModel state = (ClubChatUiModel) obj;
        Unit unit;
        // A null state does nothing and returns Unit.
        if (state == null) {
            unit = Unit.INSTANCE;
        } else {
            boolean showProgress = state.showProgress;
            ClubSettingsFragment club = this.fragment;
            // Progress is only shown here. Each handled success or error event hides it again.
            if (showProgress) {
                club.showHostProgress();
            }
            Event event = state.setClubChatAnimSuccess;
            if (event != null && !event.hasBeenHandled) {
                // The event content is the switch code. Null content does nothing, and progress
                // stays visible.
                Number number = (Integer) event.getContentIfNotHandled();
                if (number != null) {
                    int iIntValue = number.intValue();
                    club.hideHostProgress();
                    // Success code 1 stores the enter-chat animation switch (anim 1) in the cached
                    // team info and code 2 the gift animation (anim 2). Any other code only hides progress.
                    if (iIntValue != 1) {
                        if (iIntValue == 2) {
                            // Without cached team info, nothing is stored and the only effect of
                            // the event is hiding progress.
                            TeamInfo teamInfo = ClubCache.getTeamInfo(club.sessionId);
                            if (teamInfo != null) {
                                ClubSettingsBinding clubSettingsBinding = club.getBinding();
                                Intrinsics.checkNotNull(clubSettingsBinding);
                                // The switch is read after the request succeeds, so the cache
                                // takes whatever state the switch shows now.
                                teamInfo.giftAnim = clubSettingsBinding.redTagsSwitch.isChecked();
                            }
                        }
                    } else {
                        TeamInfo teamInfo2 = ClubCache.getTeamInfo(club.sessionId);
                        if (teamInfo2 != null) {
                            ClubSettingsBinding clubSettingsBinding2 = club.getBinding();
                            Intrinsics.checkNotNull(clubSettingsBinding2);
                            teamInfo2.mineEnterChatAnim = clubSettingsBinding2.dynamicSwitch.isChecked();
                        }
                    }
                }
            }
            Event event3 = state.setClubChatAnimError;
            if (event3 != null && !event3.hasBeenHandled) {
                // The content pairs the switch code with the error message.
                Pair pair = (Pair) event3.getContentIfNotHandled();
                if (pair != null) {
                    int iIntValue2 = ((Number) pair.getFirst()).intValue();
                    String errorMessage = (String) pair.getSecond();
                    club.hideHostProgress();
                    // Code 1 maps to dynamicSwitch and code 2 to redTagsSwitch, as in the success
                    // branch. Any other code only hides progress and shows the toast.
                    if (iIntValue2 != 1) {
                        if (iIntValue2 == 2) {
                            ClubSettingsBinding clubSettingsBinding3 = club.getBinding();
                            Intrinsics.checkNotNull(clubSettingsBinding3);
                            ClubSettingsBinding clubSettingsBinding4 = club.getBinding();
                            Intrinsics.checkNotNull(clubSettingsBinding4);
                            // Inverts the current state to undo the user's toggle; e.g. a switch
                            // left checked by the failed request becomes unchecked.
                            clubSettingsBinding3.redTagsSwitch.setChecked(!clubSettingsBinding4.redTagsSwitch.isChecked());
                        }
                    } else {
                        ClubSettingsBinding clubSettingsBinding5 = club.getBinding();
                        Intrinsics.checkNotNull(clubSettingsBinding5);
                        ClubSettingsBinding clubSettingsBinding6 = club.getBinding();
                        Intrinsics.checkNotNull(clubSettingsBinding6);
                        clubSettingsBinding5.dynamicSwitch.setChecked(!clubSettingsBinding6.dynamicSwitch.isChecked());
                    }
                    // The toast appears for every error code, including codes that change no
                    // switch.
                    ToastUtils.showToast(club, errorMessage);
                }
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}

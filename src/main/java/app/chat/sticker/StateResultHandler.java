package app.chat.sticker;

import app.message.ClubChatUiModel;

import cache.ClubCache;
import app.ui.binding.ClubSettingsBinding;
import app.event.Event;
import team.TeamInfo;
import app.toast.ToastUtils;

/**
 * Applies club chat state to the screen: progress, plus the outcome of sound and vibrate switch
 * updates.
 */
public final class StateResultHandler implements Bb.l_2 {

    public final ClubSettingsFragment fragment;

    public StateResultHandler(ClubSettingsFragment clubSettingsFragment) {
        this.fragment = clubSettingsFragment;
    }

    @Override
    public final Object m(Object obj) {
        ClubChatUiModel state = (ClubChatUiModel) obj;
        nb.s_2 unit;
        // A null state changes nothing and still returns the unit value.
        if (state == null) {
            unit = nb.s_2.a;
        } else {
            boolean showProgress = state.showProgress;
            ClubSettingsFragment club = this.fragment;
            if (showProgress) {
                club.showHostProgress();
            }
            Event event = state.setClubChatAnimSuccess;
            // Events already marked handled are skipped.
            if (event != null && !event.hasBeenHandled) {
                Number number = (Integer) event.getContent();
                if (number != null) {
                    int iIntValue = number.intValue();
                    club.hideHostProgress();
                    // Success code 1 stores the sound switch state in the cached team info and
                    // code 2 stores the vibrate state. Any other code only hides progress.
                    if (iIntValue != 1) {
                        if (iIntValue == 2) {
                            ClubCache clubCache = ClubCache.INSTANCE;
                            TeamInfo teamInfo = ClubCache.getTeamInfo(club.teamId);
                            if (teamInfo != null) {
                                ClubSettingsBinding clubSettingsBinding = club.binding;
                                Cb.n_2.c(clubSettingsBinding);
                                teamInfo.vibrateOn = clubSettingsBinding.vibrateSwitch.isChecked();
                            }
                        }
                    } else {
                        ClubCache clubCache2 = ClubCache.INSTANCE;
                        TeamInfo teamInfo2 = ClubCache.getTeamInfo(club.teamId);
                        if (teamInfo2 != null) {
                            ClubSettingsBinding clubSettingsBinding2 = club.binding;
                            Cb.n_2.c(clubSettingsBinding2);
                            teamInfo2.soundOn = clubSettingsBinding2.soundSwitch.isChecked();
                        }
                    }
                }
            }
            Event event3 = state.setClubChatAnimError;
            // On error code 1 or 2, the matching switch is set to the opposite of its current
            // checked state.
            if (event3 != null && !event3.hasBeenHandled) {
                nb.j_2 pair = (nb.j_2) event3.getContent();
                if (pair != null) {
                    int iIntValue2 = ((Number) pair.a).intValue();
                    String errorMessage = (String) pair.b;
                    club.hideHostProgress();
                    if (iIntValue2 != 1) {
                        if (iIntValue2 == 2) {
                            ClubSettingsBinding clubSettingsBinding3 = club.binding;
                            Cb.n_2.c(clubSettingsBinding3);
                            ClubSettingsBinding clubSettingsBinding4 = club.binding;
                            Cb.n_2.c(clubSettingsBinding4);
                            clubSettingsBinding3.vibrateSwitch.setChecked(!clubSettingsBinding4.vibrateSwitch.isChecked());
                        }
                    } else {
                        ClubSettingsBinding clubSettingsBinding5 = club.binding;
                        Cb.n_2.c(clubSettingsBinding5);
                        ClubSettingsBinding clubSettingsBinding6 = club.binding;
                        Cb.n_2.c(clubSettingsBinding6);
                        clubSettingsBinding5.soundSwitch.setChecked(!clubSettingsBinding6.soundSwitch.isChecked());
                    }
                    // The error toast is shown for every error code, including codes with no
                    // matching switch.
                    ToastUtils.showToast(club, errorMessage);
                }
            }
            unit = nb.s_2.a;
        }
        return unit;
    }
}

/*
 * Sends a club chat animation switch request with second argument 2 for the settings fragment's
 * session. The cached giftAnim flag picks the value: true sends 0, false sends 1, the opposite of
 * what is cached.
 */
package app.chat.sticker;

import app.cache.ClubCache;
import app.message.ClubChatViewModel;
import team.TeamInfo;

import android.view.View;

public final class OptionTwoClickListener implements View.OnClickListener {
    public final ClubSettingsFragment fragment;
    public final int option;

    public OptionTwoClickListener(ClubSettingsFragment clubSettingsFragment, int option) {
        this.fragment = clubSettingsFragment;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        ClubSettingsFragment fragment = this.fragment;
        TeamInfo team = ClubCache.getTeamInfo(fragment.sessionId);
        // A session without cached TeamInfo makes the click a no-op.
        if (team != null) {
            int option = this.option;
            if (team.giftAnim) {
                fragment.getChatViewModel().setClubChatAnimSwitch(option, 2, 0);
            } else {
                fragment.getChatViewModel().setClubChatAnimSwitch(option, 2, 1);
            }
        }
    }
}

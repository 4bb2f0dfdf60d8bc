/*
 * Click listener whose variant picks one of three unrelated actions. Variant 0 hides a scrap
 * detail screen's bottom view and launches a refresh coroutine once the activity is started.
 * Variant 1 sends a club chat edit whose flag depends on cached team state. Any other value
 * refreshes an account cancellation screen. The target is cast per variant.
 */
package app.scrap2;

import android.view.View;

import app.cache.ClubCache;
import app.chat.sticker.ClubSettingsFragment;
import app.message.MessageViewModel;
import team.TeamInfo;
import com.zhy.qianyan.ui.scrap.RefreshScrapSuspend;
import com.zhy.qianyan.ui.scrap.ScrapDetailActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ScrapActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ScrapActionClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                ScrapDetailActivity scrapDetailActivity = (ScrapDetailActivity) target;
                scrapDetailActivity.getMBinding().bottomView.setVisibility(View.GONE);
                // launchWhenStarted defers the suspend block until the lifecycle is at least
                // STARTED.
                LifecycleOwnerKt.getLifecycleScope(scrapDetailActivity).launchWhenStarted(new RefreshScrapSuspend(scrapDetailActivity));
                return;
            case 1:
                ClubSettingsFragment clubSettingsFragment = (ClubSettingsFragment) target;
                // The counter is set to 2 before the lookup, so it changes even when no team info
                // is cached.
                clubSettingsFragment.counter = 2;
                ClubCache clubCache = ClubCache.INSTANCE;
                TeamInfo teamInfo = ClubCache.getTeamInfo(clubSettingsFragment.sessionId);
                // With no cached team info for the session, no edit is sent.
                if (teamInfo != null) {
                    // An active team sends 0 as the third argument and an inactive one sends 1;
                    // the other arguments are null.
                    if (teamInfo.active) {
                        clubSettingsFragment.getClubViewModel().editChat(clubSettingsFragment.clubKey, null, 0, null);
                        return;
                    } else {
                        clubSettingsFragment.getClubViewModel().editChat(clubSettingsFragment.clubKey, null, 1, null);
                        return;
                    }
                } else {
                    return;
                }
            default:
                int code = AccountCancellationActivity.DEFAULT_CODE;
                ((AccountCancellationActivity) target).refreshData();
                return;
        }
    }
}

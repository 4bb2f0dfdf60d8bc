/*
 * Function0 whose variant picks what it yields from its target. 0 launches a leave-club coroutine
 * on a ClubChatDetailActivity's view model and returns Unit. 1 returns a ShareDialogFragment's
 * title argument. Any other value returns a ClubTaskDialogFragment's club_id argument, boxed as an
 * Integer.
 */
package app.message;

import android.os.BaseBundle;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import androidx.lifecycle.ViewModelKt;
import app.club.ClubHomeViewModel;
import app.club.ClubTaskDialogFragment;
import app.cache.ClubCache;
import app.club.LeaveClubCoroutineKt;
import team.TeamInfo;
import app.scrap5.ShareDialogFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LazyValueProvider implements Function0 {
    public final int variant;
    public final Object target;

    public LazyValueProvider(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                ClubChatDetailActivity clubChatDetailActivity = (ClubChatDetailActivity) target;
                ClubHomeViewModel clubHomeViewModel = clubChatDetailActivity.getViewModel();
                // The club of this chat comes from its cached team info.
                TeamInfo teamInfo = ClubCache.getTeamInfo(clubChatDetailActivity.sessionId);
                // Without cached team info, the club id is 0, and the leave call still launches
                // with 0.
                int i3 = teamInfo != null ? teamInfo.clubId : 0;
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared rather than tied to the activity.
                BuildersKt.launch(ViewModelKt.getViewModelScope(clubHomeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LeaveClubCoroutineKt.leaveClubCoroutine(clubHomeViewModel, i3, continuation));
                return Unit.INSTANCE;
            case 1:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) target;
                BaseBundle arguments = shareDialogFragment.getArguments();
                String string = arguments != null ? arguments.getString("title") : null;
                // Missing arguments or a missing title both give an empty string.
                return string == null ? "" : string;
            default:
                ClubTaskDialogFragment clubTaskDialogFragment = (ClubTaskDialogFragment) target;
                BaseBundle arguments2 = clubTaskDialogFragment.getArguments();
                // Missing arguments or a missing key give 0, e.g. no club_id returns Integer 0.
                return Integer.valueOf(arguments2 != null ? arguments2.getInt("club_id", 0) : 0);
        }
    }
}

/*
 * A supplier that starts a coroutine in the club home view model's scope to set a chat manager
 * role for the member held in the activity's club. It passes the role, the member's user id and
 * null as the fourth argument. invoke returns Unit at once, and the work runs later in the
 * launched coroutine.
 */
package app.message;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.ClubUsers;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;

import app.club.ClubHomeViewModel;
import app.club.SetClubChatManagerCoroutineKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClubManagerMemberLoader implements Function0 {
    public final SetClubChatManagerActivity activity;
    public final int role;

    public ClubManagerMemberLoader(SetClubChatManagerActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public final Object invoke() {
        int defaultValue = SetClubChatManagerActivity.DEFAULT_VALUE;
        SetClubChatManagerActivity activity = this.activity;
        ClubHomeViewModel viewModel = activity.getViewModel();
        ClubUsers club = activity.club;
        // The club must be loaded before invoke. A null club throws here, and nothing is launched.
        Intrinsics.checkNotNull(club);
        int userId = club.getMember().getUserId();
        // Launching in viewModelScope ties the job to the view model, so the job is cancelled when
        // the view model is cleared, not when the activity is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetClubChatManagerCoroutineKt.setClubChatManagerCoroutine(viewModel, role, userId, null, continuation));
        return Unit.INSTANCE;
    }
}

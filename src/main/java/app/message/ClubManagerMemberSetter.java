/*
 * A supplier that starts a coroutine in the club home view model's scope to set a chat manager
 * role for the member in the activity's club. Besides the role and the member's user id, it passes
 * the value held in selector. The caller shares that Ref.IntRef and can change it before invoke.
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
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClubManagerMemberSetter implements Function0 {
    public final SetClubChatManagerActivity activity;
    public final int role;
    /**
     * A mutable int shared with the code that built this object. Only its value at the moment
     * invoke runs is used.
     */
    public final Ref.IntRef selector;

    public ClubManagerMemberSetter(SetClubChatManagerActivity activity, int role, Ref.IntRef selector) {
        this.activity = activity;
        this.role = role;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        int defaultValue = SetClubChatManagerActivity.DEFAULT_VALUE;
        SetClubChatManagerActivity activity = this.activity;
        ClubHomeViewModel viewModel = activity.getViewModel();
        ClubUsers club = activity.club;
        // A null club throws here, before the selector is read or anything is launched.
        Intrinsics.checkNotNull(club);
        int userId = club.getMember().getUserId();
        // The current manager's user id, read when the dialog is confirmed.
        Integer selected = selector.element;
        // selected is boxed and captured before the launch, so later changes to selector do not
        // reach the coroutine that is already running.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetClubChatManagerCoroutineKt.setClubChatManagerCoroutine(viewModel, role, userId, selected, continuation));
        return Unit.INSTANCE;
    }
}

/*
 * Acts as a zero-argument callback whose kind picks one of three jobs for the held object. Kind 0
 * launches the group-leave work for the chat room detail screen and returns without waiting. Kind
 * 1 reports whether an action sheet was opened with the show_delete flag. Any other kind builds a
 * club adapter for a fragment. The return value depends on the kind: Unit, a Boolean, or an
 * adapter.
 */
package app.message;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

import app.club.ClubMyFragment;
import app.club.ui.MyClubAdapter;
import app.dialog2.ActionSheetFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChatRoomSupplier2 implements Function0 {
    public final int kind;
    public final Object target;

    public ChatRoomSupplier2(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ChatRoomDetailActivity activity = (ChatRoomDetailActivity) this.target;
                MessageViewModel viewModel = activity.getMessageViewModel();
                String groupId = activity.getExtraValueProvider().getValue();
                // The group id comes from the activity's extra provider; a null id fails here
                // before any coroutine starts.
                Intrinsics.checkNotNullParameter(groupId, "groupId");
                // The room is quit (SessionRefreshCoroutine) in the view model's scope; UiActionHandler
                // kind 1 closes the screen once it succeeded.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SessionRefreshCoroutineKt.SessionRefreshCoroutine(viewModel, groupId, continuation));
                return Unit.INSTANCE;
            }
            case 1: {
                Bundle arguments = ((ActionSheetFragment) this.target).getArguments();
                // Missing arguments and a missing key both give false.
                return arguments != null ? arguments.getBoolean("show_delete", false) : false;
            }
            default: {
                Object object = this.target;
                // requireContext throws if the fragment is not attached, so this must run while it
                // is.
                Context requireContext = ((ClubMyFragment) object).requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                return new MyClubAdapter(requireContext);
            }
        }
    }
}

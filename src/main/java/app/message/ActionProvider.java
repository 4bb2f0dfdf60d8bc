/*
 * Bundles four unrelated zero-argument callbacks behind one Function0, picking the behaviour by
 * kind and casting target to the type that branch expects. Kind 0 makes the current user leave or
 * disband a group chat, kind 1 asks an MC panel's module proxy to change seat mode, kind 2 reads a
 * red packet id from a dialog's arguments, and any other kind reads a coin charge dialog's source
 * string. A kind paired with the wrong target fails with ClassCastException when invoke runs, not
 * at construction.
 */
package app.message;

import android.os.BaseBundle;

import com.zhy.qianyan.ui.message.GroupChatDetailActivity;

import app.chat.sticker.RedPacketDetailDialog;
import app.mc.MCPanel;
import app.mc.MCPanelListener;
import mireren.CoinChargeDialog;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionProvider implements Function0 {
    /**
     * Held untyped; its runtime class must match the branch that kind selects.
     */
    public final Object target;
    public final int kind;

    public ActionProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                GroupChatDetailActivity activity = (GroupChatDetailActivity) target;
                // Ownership is a string comparison of ownerId with the current user id turned into
                // text, so both must share the same plain decimal form to match.
                boolean isOwner = Intrinsics.areEqual(activity.getOwnerId(), String.valueOf(activity.getCurrentUserId()));

                MessageViewModel viewModel = activity.getViewModel();

                // The owner disbands the group through DismissGroupCoroutine; anyone else leaves
                // it through leaveChatGroup.
                if (isOwner) {
                    String groupId = activity.getGroupId();
                    // The disband call runs as a coroutine in the view model's scope, so it
                    // outlives a finishing activity only as long as the view model does; groupId
                    // is read before launching so the lambda captures a fixed value.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DismissGroupCoroutineKt.DismissGroupCoroutine(viewModel, groupId, continuation));
                } else {
                    viewModel.leaveChatGroup(activity.getGroupId());
                }
                return Unit.INSTANCE;
            case 1:
                MCPanel panel = (MCPanel) target;
                int id;
                int sourceType;
                if (panel.isClub) {
                    // replace removes every occurrence of the prefix, so club_42 gives id 42 with
                    // sourceType 1; any remainder that is not a plain integer makes parseInt throw
                    // NumberFormatException.
                    id = Integer.parseInt(StringsKt.replace(panel.groupId, "club_", "", false));
                    sourceType = 1;
                } else {
                    id = Integer.parseInt(StringsKt.replace(panel.groupId, "group_", "", false));
                    sourceType = 2;
                }
                ((MCPanelListener) panel.getContainer().getModuleProxy()).changeSeatMode(id, sourceType);
                return Unit.INSTANCE;
            case 2:
                RedPacketDetailDialog dialog = (RedPacketDetailDialog) target;
                BaseBundle args = dialog.getArguments();
                // Both missing arguments and a bundle without red_packet_id give 0; the int is
                // boxed into the returned Object.
                return args != null ? args.getInt("red_packet_id") : 0;
            default:
                CoinChargeDialog coinDialog = (CoinChargeDialog) target;
                BaseBundle coinArgs = coinDialog.getArguments();
                // Missing arguments or a missing source key both give null.
                return coinArgs != null ? coinArgs.getString("source") : null;
        }
    }
}

/*
 * Reacts to each RedPacketUiModel for a red packet dialog through its open-success and
 * open-failure events. A success reports IS_OPEN, opens the packet detail route and dismisses the
 * dialog. A failure is dispatched on its error code to a route, a toast or an in-place status
 * view. Both paths first clear the fragment's initialized flag and call end on its onShare value.
 * A null model is ignored.
 */
package app.chat.sticker;

import android.view.View;
import converters.date.Result2;

import app.event.Event;
import app.flags.RedPacketStatus;
import app.message.RedPacketUiModel;
import app.ui.binding.ArrowItemBinding;
import app.toast.ToastUtils;
import com.didi.drouter.api.DRouter;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RedPacketStateHandler implements Function1 {
    public RedPacketStateHandler(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    final public Object invoke(Object o) {
        RedPacketUiModel redPacketUiModel = (RedPacketUiModel) o;
        Unit unit;
        RedPacketDialog2 redPacketDialogFragment = fragment;
        if (redPacketUiModel == null) {
            unit = Unit.INSTANCE;
            return unit;
        }

        Event event = redPacketUiModel.openAlipayRedPacketSuccess;
        // Both checks must pass: an event already marked handled, or one whose content comes back
        // null, is skipped.
        if (event != null && !event.hasBeenHandled && (Unit) event.getContentIfNotHandled() != null) {
            redPacketDialogFragment.initialized = false;
            redPacketDialogFragment.onShare.getValue().end();
            redPacketDialogFragment.onSelected.invoke(RedPacketStatus.IS_OPEN);
            // The extras come from the fragment's own accessors, and the same set is built again
            // in the 600201 and 600204 failure branches.
            DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                    .putExtra("send_user", redPacketDialogFragment.getPacketId()).putExtra("red_packet_id", redPacketDialogFragment.sender.getValue())
                    .putExtra("red_packet_timeout", false).putExtra("im_type", redPacketDialogFragment.getRemaining()).putExtra("total_amount", redPacketDialogFragment.getTotal())
                    .putExtra("total_count", redPacketDialogFragment.getAmount()).putExtra("title", redPacketDialogFragment.emptyText.getValue()).start(null, null);
            redPacketDialogFragment.dismiss();
        }

        // The failure event is still checked in the same call, even after the success branch has
        // dismissed the dialog.
        event = redPacketUiModel.openAlipayRedPacketFail;
        if (event != null && !event.hasBeenHandled) {
            Result2.Error error = (Result2.Error) event.getContentIfNotHandled();
            if (error != null) {
                // Cleared so that in the 600202 and 600203 branches, where the dialog stays open,
                // a DismissClickListener2 click can close it.
                redPacketDialogFragment.initialized = false;
                redPacketDialogFragment.onShare.getValue().end();
                int code = error.code;
                // Code 300 opens the binding_alipay route and dismisses; 30040 shows the server
                // message as a toast and dismisses.
                if (code != 300) {
                    String errorMessage = error.errorMessage;
                    if (code != 30040) {
                        Lazy emptyText = redPacketDialogFragment.emptyText;
                        Lazy sender = redPacketDialogFragment.sender;
                        // Codes 600201 to 600204 are matched one by one; any other code falls
                        // through to the toast-and-dismiss branch.
                        if (code != 600201) {
                            if (code != 600202) {
                                if (code != 600203) {
                                    // Unlike 600201, this code opens the detail route without
                                    // reporting a status through onSelected.
                                    if (code == 600204) {
                                        DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                                                .putExtra("send_user", redPacketDialogFragment.getPacketId()).putExtra("red_packet_id", (String) sender.getValue())
                                                .putExtra("red_packet_timeout", false).putExtra("im_type", redPacketDialogFragment.getRemaining())
                                                .putExtra("total_amount", redPacketDialogFragment.getTotal()).putExtra("total_count", redPacketDialogFragment.getAmount())
                                                .putExtra("title", (String) emptyText.getValue()).start(null, null);
                                        redPacketDialogFragment.dismiss();
                                    } else {
                                        // Fallback for every unmatched failure code.
                                        ToastUtils.showToast(redPacketDialogFragment, errorMessage);
                                        redPacketDialogFragment.dismiss();
                                    }
                                } else {
                                    // The dialog stays open: the error message replaces the title,
                                    // the arrow is hidden, and the container is shown only when
                                    // getPacketId() equals currentUserId.
                                    redPacketDialogFragment.onSelected.invoke(RedPacketStatus.TIME_OUT);
                                    ArrowItemBinding binding = redPacketDialogFragment.binding;
                                    // Each binding read is checked separately, and a null binding
                                    // throws here.
                                    Intrinsics.checkNotNull(binding);
                                    binding.titleView.setText(errorMessage);
                                    ArrowItemBinding binding2 = redPacketDialogFragment.binding;
                                    Intrinsics.checkNotNull(binding2);
                                    binding2.arrowView.setVisibility(View.GONE);
                                    ArrowItemBinding binding3 = redPacketDialogFragment.binding;
                                    Intrinsics.checkNotNull(binding3);
                                    // Only the sender still sees the container once the packet has timed out
                                    binding3.container.setVisibility(redPacketDialogFragment.getPacketId() != redPacketDialogFragment.currentUserId ? View.GONE : View.VISIBLE);
                                }
                            } else {
                                // The same in-place update as 600203 but with GET_FINISH, and the
                                // container is always shown.
                                redPacketDialogFragment.onSelected.invoke(RedPacketStatus.GET_FINISH);
                                ArrowItemBinding binding = redPacketDialogFragment.binding;
                                Intrinsics.checkNotNull(binding);
                                binding.titleView.setText(errorMessage);
                                ArrowItemBinding binding2 = redPacketDialogFragment.binding;
                                Intrinsics.checkNotNull(binding2);
                                binding2.arrowView.setVisibility(View.GONE);
                                ArrowItemBinding binding3 = redPacketDialogFragment.binding;
                                Intrinsics.checkNotNull(binding3);
                                binding3.container.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reports IS_OPEN and goes to the detail route as on success, then
                            // dismisses.
                            redPacketDialogFragment.onSelected.invoke(RedPacketStatus.IS_OPEN);
                            DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                                    .putExtra("send_user", redPacketDialogFragment.getPacketId()).putExtra("red_packet_id", (String) sender.getValue())
                                    .putExtra("red_packet_timeout", false).putExtra("im_type", redPacketDialogFragment.getRemaining())
                                    .putExtra("total_amount", redPacketDialogFragment.getTotal()).putExtra("total_count", redPacketDialogFragment.getAmount())
                                    .putExtra("title", (String) emptyText.getValue()).start(null, null);
                            redPacketDialogFragment.dismiss();
                        }
                    } else {
                        ToastUtils.showToast(redPacketDialogFragment, errorMessage);
                        redPacketDialogFragment.dismiss();
                    }
                } else {
                    DRouter.build("qianyan://app/app/binding_alipay").start(null, null);
                    redPacketDialogFragment.dismiss();
                }
            }
        }
        // Always returns Unit; the outcome shows only through the fragment's side effects.
        return Unit.INSTANCE;
    }

    public final RedPacketDialog2 fragment;
}

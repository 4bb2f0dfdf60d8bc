/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 refreshes a ShareToFriendActivity's
 * friend list. Any other kind opens a RedPacketDialog's packet. It logs an analytics event, starts
 * the open animation, and launches the receive request in the dialog view model's coroutine scope,
 * but only on the first click while pending is unset.
 */
package app.message;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.ui.message.ShareToFriendActivity;

import app.chat.sticker.RedPacketDialog;
import app.push.PushState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShareOrRedPacketClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ShareOrRedPacketClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int i = ShareToFriendActivity.DEFAULT_VALUE;
                ((ShareToFriendActivity) target).getFriendAdapter().refresh();
                return;
            default:
                RedPacketDialog redPacketDialog = (RedPacketDialog) target;
                // The analytics event is logged on every click, including clicks ignored because a
                // request is pending.
                MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "领取-点击-开");
                // Only the first click opens the red packet.
                if (!redPacketDialog.pending) {
                    // pending is set before the animation and request, so a quick second click
                    // does nothing. Nothing here resets it.
                    redPacketDialog.pending = true;
                    // openAnimator is a lazy holder; getValue creates the animator on first use
                    // and then starts it.
                    redPacketDialog.openAnimator.getValue().start();
                    ChatRedPacketViewModel viewModel = redPacketDialog.getViewModel();
                    int redPacketId = redPacketDialog.getRedPacketId();
                    int imType = redPacketDialog.getImType();
                    int imId = redPacketDialog.getImId();
                    // The open request runs in the view model's scope with the packet id and the
                    // chat's type and id.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> ReceiveGiftRedPacketCoroutineKt.receiveGiftRedPacketCoroutine(viewModel, redPacketId, imType, imId, continuation));
                }
                return;
        }
    }
}

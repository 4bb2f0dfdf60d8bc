/*
 * Observer callback that handles the outcome of receiving a gift red packet for a RedPacketDialog.
 * Both outcomes clear pending and end the open animation. On success it reports IS_OPEN through
 * onResult, sends a tips message into the dialog's session naming receiver and sender, and opens
 * the detail view. On failure, two error codes switch the dialog to a finished or expired view and
 * report GET_FINISH or TIME_OUT; any other code only toasts the server message. Each Event is
 * consumed once via getContentIfNotHandled.
 */
package app.chat.sticker;

import android.view.View;
import app.chat.MessageHelper;
import app.chat.Session;
import app.chat.attachment.GiftRedPacketTipsMessage;
import app.event.Event;
import app.flags.RedPacketStatus;
import app.message.RedPacketUiModel;
import app.user.SessionUserInfo;
import app.push.PushState;
import app.ui.binding.ArrowItemBinding;
import app.toast.ToastUtils;


import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RedPacketCallback implements Function1 {
    public final RedPacketDialog dialog;

    public RedPacketCallback(RedPacketDialog redPacketDialog) {
        this.dialog = redPacketDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        RedPacketUiModel redPacketUiModel = (RedPacketUiModel) obj;
        if (redPacketUiModel == null) {
            return Unit.INSTANCE;
        }
        RedPacketDialog redPacketDialog = this.dialog;
        Event receiveGiftRedPacketSuccess = redPacketUiModel.receiveGiftRedPacketSuccess;
        if (receiveGiftRedPacketSuccess != null && !receiveGiftRedPacketSuccess.hasBeenHandled) {
            GiftRedPacketInfoData content = (GiftRedPacketInfoData) receiveGiftRedPacketSuccess.getContentIfNotHandled();
            if (content != null) {
                MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "领取成功");
                // Clearing pending lets DismissClickListener3 close the dialog again.
                redPacketDialog.pending = false;
                // openAnimator is lazy, so getValue creates it if it was never used; end stops it
                // before the result is shown.
                redPacketDialog.openAnimator.getValue().end();
                redPacketDialog.getOnResult().invoke(RedPacketStatus.IS_OPEN);
                MessageHelper messageHelper = MessageHelper.INSTANCE;
                String tid = redPacketDialog.getSessionId();
                SessionTypeEnum sessionTypeEnum = redPacketDialog.getSessionType();
                int own = content.getData().getOwn();
                int redStatus = content.getData().getRedStatus();
                int ownerId = content.getData().getOwnerId();
                String owner = content.getData().getOwner();
                Intrinsics.checkNotNullParameter(tid, "tid");
                Intrinsics.checkNotNullParameter(sessionTypeEnum, "sessionTypeEnum");
                // The packet owner's name becomes sendUserName and must be non-null, or this
                // throws before the message is built.
                Intrinsics.checkNotNullParameter(owner, "sendUserName");
                GiftRedPacketTipsMessage giftRedPacketTipsMessage = new GiftRedPacketTipsMessage();
                SessionUserInfo userInfo2 = Session.userInfo;
                String userName;
                // With no Session.userInfo, the receiver name falls back to an empty string and
                // the receiver id to 0.
                if (userInfo2 == null || (userName = userInfo2.userName) == null) {
                    userName = "";
                }
                giftRedPacketTipsMessage.setReceiveUserName(userName);
                giftRedPacketTipsMessage.setOwn(own);
                giftRedPacketTipsMessage.setRedStatus(redStatus);
                giftRedPacketTipsMessage.setSendUserName(owner);
                giftRedPacketTipsMessage.setReceiveUserId(userInfo2 != null ? userInfo2.userId : 0);
                giftRedPacketTipsMessage.setSendUserId(ownerId);
                // conversationType is 0 for P2P and 1 for every other session type.
                giftRedPacketTipsMessage.setConversationType(sessionTypeEnum == SessionTypeEnum.P2P ? 0 : 1);
                // The tips message goes to the dialog's own session with its session type. The
                // completion callback does nothing, so openDetail runs without waiting for
                // delivery.
                IMMessage message = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, giftRedPacketTipsMessage);
                Intrinsics.checkNotNullExpressionValue(message, "createCustomMessage(...)");
                messageHelper.sendWithDefaults(message, () -> Unit.INSTANCE);
                redPacketDialog.openDetail();
            }
        }
        Event receiveGiftRedPacketError = redPacketUiModel.receiveGiftRedPacketError;
        if (receiveGiftRedPacketError != null && !receiveGiftRedPacketError.hasBeenHandled) {
            Pair content2 = (Pair) receiveGiftRedPacketError.getContentIfNotHandled();
            if (content2 != null) {
                redPacketDialog.pending = false;
                redPacketDialog.openAnimator.getValue().end();
                // The Pair holds the numeric error code first and the message text second.
                int code = ((Number) content2.getFirst()).intValue();
                // 100065: all packets already taken; 100071: expired
                if (code == 100065) {
                    MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "领取-手慢了");
                    redPacketDialog.getOnResult().invoke(RedPacketStatus.GET_FINISH);
                    // The finished state shows a fixed title, hides the arrow and always shows the
                    // container.
                    ArrowItemBinding arrowItemBinding = redPacketDialog.binding;
                    Intrinsics.checkNotNull(arrowItemBinding);
                    arrowItemBinding.titleView.setText("手慢了，红包派完了~");
                    ArrowItemBinding arrowItemBinding2 = redPacketDialog.binding;
                    Intrinsics.checkNotNull(arrowItemBinding2);
                    arrowItemBinding2.arrowView.setVisibility(View.GONE);
                    ArrowItemBinding arrowItemBinding3 = redPacketDialog.binding;
                    Intrinsics.checkNotNull(arrowItemBinding3);
                    arrowItemBinding3.container.setVisibility(View.VISIBLE);
                } else if (code != 100071) {
                    ToastUtils.showToast(redPacketDialog, (CharSequence) content2.getSecond());
                } else {
                    MobclickAgent.onEvent(PushState.appContext, "gift_red_pocket", "领取-已过期");
                    redPacketDialog.getOnResult().invoke(RedPacketStatus.TIME_OUT);
                    ArrowItemBinding arrowItemBinding4 = redPacketDialog.binding;
                    Intrinsics.checkNotNull(arrowItemBinding4);
                    arrowItemBinding4.titleView.setText("该礼包已超过24小时，如已领取，可在“我的背包”中查看~");
                    ArrowItemBinding arrowItemBinding5 = redPacketDialog.binding;
                    Intrinsics.checkNotNull(arrowItemBinding5);
                    arrowItemBinding5.arrowView.setVisibility(View.GONE);
                    ArrowItemBinding arrowItemBinding6 = redPacketDialog.binding;
                    Intrinsics.checkNotNull(arrowItemBinding6);
                    // In the expired state the container is visible only when the sender id equals
                    // the current user id, such as a sender viewing their own packet.
                    arrowItemBinding6.container.setVisibility(redPacketDialog.getSenderId() != redPacketDialog.getCurrentUserId() ? View.GONE : View.VISIBLE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

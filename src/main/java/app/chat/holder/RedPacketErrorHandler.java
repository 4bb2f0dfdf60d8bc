/*
 * Handles a failed attempt to claim a cash red packet, choosing a reaction by error code. Code 300
 * opens the Alipay binding page, and 600404 and 600504 show the server message. Codes 600201,
 * 600202 and 600203 first record status 3, 1 or 2 through the provider's view model and rebind the
 * message views. They then open the detail page or schedule a dialog on the provider. Code 600204
 * opens the detail page with no status write, and any other code does nothing.
 */
package app.chat.holder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.SendCashRedMessage;
import com.didi.drouter.api.DRouter;
import app.toast.ToastUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/*
 * 领取现金红包失败回调
 * 按错误码提示、更新红包状态或跳转页面
 */
public final class RedPacketErrorHandler implements Function2 {

    public final SendCashRedPacketItemProvider presenter;
    public final String userId;
    public final int contactId;
    public final BaseViewHolder handler;
    public final IMMessage message;
    public final int amount;
    public final int receiveUserId;
    public final SendCashRedMessage packetInfo;
    public final int position;
    public final String imType;

    /**
     * Fields are filled from arguments with other names: contactId from amount, amount from
     * receiveUserId, receiveUserId from deviceId, position from messageIndex and imType from
     * extra, while userId keeps its name; invoke reads only the fields.
     */
    public RedPacketErrorHandler(
            int amount,
            int receiveUserId,
            int deviceId,
            int messageIndex,
            SendCashRedPacketItemProvider provider,
            BaseViewHolder handler,
            IMMessage message,
            SendCashRedMessage content,
            String userId,
            String extra
    ) {
        this.presenter = provider;
        this.userId = userId;
        this.contactId = amount;
        this.handler = handler;
        this.message = message;
        this.amount = receiveUserId;
        this.receiveUserId = deviceId;
        this.packetInfo = content;
        this.position = messageIndex;
        this.imType = extra;
    }

    @Override
    public final Object invoke(Object c, Object e) {
        int code = (Integer) c;
        String err = (String) e;
        Intrinsics.checkNotNullParameter(err, "err");
        if (code == 300) {
            // 如果支付宝信息没有完善
            DRouter.build("qianyan://app/app/binding_alipay")
                    .start(null, null);
        } else if (code == 600404) {
            // Codes 600404 and 600504 only show the server text, with no status write and no
            // rebind.
            ToastUtils.showToast(presenter.activity, err);
        } else if (code == 600504) {
            ToastUtils.showToast(presenter.activity, err);
        } else if (code == 600201) {
            // The userId field serves as the red packet id, both in this status write and as
            // red_packet_id on the detail route.
            presenter.viewModel.receiveGiftRedPacket(contactId, 3, userId);
            presenter.bindRedPacketViews(handler, message, contactId);

            DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                    .putExtra("send_user", amount).putExtra("red_packet_id", userId).putExtra("red_packet_timeout", false)
                    .putExtra("im_type", receiveUserId).putExtra("total_amount", packetInfo.getTotalAmount()).putExtra("total_count", packetInfo.getTotalNum()).putExtra("title", packetInfo.getContent())
                    .start(null, null);
        } else if (code == 600202) {
            presenter.viewModel.receiveGiftRedPacket(contactId, 1, userId);
            presenter.bindRedPacketViews(handler, message, contactId);

            // When the amount and contactId fields hold the same value, the detail page opens and
            // the method returns early, skipping the open dialog below.
            if (amount == contactId) {
                DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                        .putExtra("send_user", amount).putExtra("red_packet_id", userId).putExtra("red_packet_timeout", false)
                        .putExtra("im_type", receiveUserId).putExtra("total_amount", packetInfo.getTotalAmount()).putExtra("total_count", packetInfo.getTotalNum()).putExtra("title", packetInfo.getContent())
                        .start(null, null);
                return Unit.INSTANCE;
            }

            // launchWhenStarted defers showCanOpen until the activity is at least started, so
            // nothing is shown while the host is stopped.
            LifecycleOwnerKt.getLifecycleScope(presenter.activity).launchWhenStarted((scope, continuation) -> {
                        presenter.showCanOpen(amount, userId, receiveUserId, position, packetInfo, imType);
                        return Unit.INSTANCE;
                    });
        } else if (code == 600203) {
            // 如果过期了
            presenter.viewModel.receiveGiftRedPacket(contactId, 2, userId);
            presenter.bindRedPacketViews(handler, message, contactId);

            // This uses the same deferral as the 600202 branch, but calls the expired variant
            // showCanOpen2 and has no early exit.
            LifecycleOwnerKt.getLifecycleScope(presenter.activity).launchWhenStarted((scope, continuation) -> {
                        presenter.showCanOpen2(amount, userId, receiveUserId, position, packetInfo, imType);
                        return Unit.INSTANCE;
                    });
        } else if (code == 600204) {
            // Opens the detail page with the same extras as the 600201 branch, but without
            // updating the status or rebinding the views.
            DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                    .putExtra("send_user", amount).putExtra("red_packet_id", userId).putExtra("red_packet_timeout", false)
                    .putExtra("im_type", receiveUserId).putExtra("total_amount", packetInfo.getTotalAmount()).putExtra("total_count", packetInfo.getTotalNum()).putExtra("title", packetInfo.getContent())
                    .start(null, null);
        }
        return Unit.INSTANCE;
    }
}

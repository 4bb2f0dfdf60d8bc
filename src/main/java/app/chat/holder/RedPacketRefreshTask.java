/*
 * Defers a red packet status refresh until the host activity is started. invoke launches a block
 * in the activity's lifecycle scope that calls showStatusOption with the values captured at
 * construction, then returns at once. launchWhenStarted suspends while the lifecycle is below
 * started, so the call may run well after invoke, or never if the scope is cancelled first.
 */
package app.chat.holder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.SendCashRedMessage;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 在宿主页面的生命周期作用域中启动红包处理协程
 */
public final class RedPacketRefreshTask implements Function0 {

    public final SendCashRedPacketItemProvider presenter;
    public final int chatType;
    public final String redPacketId;
    public final int amount;
    public final int count;
    public final SendCashRedMessage packetInfo;
    public final String title;
    public final BaseViewHolder holder;
    public final int position;
    public final IMMessage message;

    /**
     * Arguments map to fields with other names: uid to amount, deviceId to count, token to
     * redPacketId and signature to title; showStatusOption receives them in field order.
     */
    public RedPacketRefreshTask(
            int imType,
            int uid,
            int deviceId,
            int messageIndex,
            SendCashRedPacketItemProvider provider,
            BaseViewHolder holder,
            IMMessage message,
            SendCashRedMessage content,
            String token,
            String signature
    ) {
        this.presenter = provider;
        this.chatType = imType;
        this.redPacketId = token;
        this.amount = uid;
        this.count = deviceId;
        this.packetInfo = content;
        this.title = signature;
        this.holder = holder;
        this.position = messageIndex;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Because invoke returns before the block runs, callers cannot rely on the status option
        // having been shown when it returns.
        LifecycleOwnerKt.getLifecycleScope(presenter.activity).launchWhenStarted((scope, continuation) -> {
                    presenter.showStatusOption(chatType, redPacketId, amount, count, packetInfo, title,
                            holder, position, message);
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}

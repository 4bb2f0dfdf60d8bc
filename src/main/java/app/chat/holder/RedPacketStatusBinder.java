/*
 * Applies an updated RedPacketStatus to a gift red packet bubble and records it on the message.
 * invoke picks the label text from the enum's ordinal and sets the bubble background by sender. It
 * then passes the status value and the owner data from the captured GiftRedPacketInfoData to the
 * holder's view model.
 */
package app.chat.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.flags.RedPacketStatus;

import com.zhy.qianyan.core.data.model.GiftRedPacketInfoData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 红包状态绑定回调
 * 根据红包状态更新UI并更新红包消息
 */
public final class RedPacketStatusBinder implements Function1 {

    public final TextView statusText;
    public final boolean isSelf;
    public final RelativeLayout bgLayout;
    public final GiftRedPacketHolder presenter;
    public final int messageIndex;
    public final GiftRedPacketInfoData packetInfo;
    public final int sendUserId;

    public RedPacketStatusBinder(
            TextView statusText,
            boolean isSelf,
            RelativeLayout bgLayout,
            GiftRedPacketHolder presenter,
            int messageIndex,
            GiftRedPacketInfoData packetInfo,
            int sendUserId
    ) {
        this.statusText = statusText;
        this.isSelf = isSelf;
        this.bgLayout = bgLayout;
        this.presenter = presenter;
        this.messageIndex = messageIndex;
        this.packetInfo = packetInfo;
        this.sendUserId = sendUserId;
    }

    @Override
    public final Object invoke(Object data) {
        RedPacketStatus mrUpdatedRedPacketStatus = (RedPacketStatus) data;
        statusText.setVisibility(View.VISIBLE);
        // Text is chosen by ordinal position, not by getValue. Ordinals 1, 2 and 3 set a label;
        // ordinal 0 or any higher ordinal keeps the text the view already had, although the view
        // is still made visible.
        int ordinal = mrUpdatedRedPacketStatus.ordinal();
        if (ordinal == 1) {
            statusText.setText(2131952579);
        } else if (ordinal == 2) {
            statusText.setText(2131952789);
        } else if (ordinal == 3) {
            statusText.setText(2131952222);
        }
        if (isSelf) {
            // 如果自己发的
            bgLayout.setBackgroundResource(2131689557);
        } else {
            // 如果不是自己发的
            bgLayout.setBackgroundResource(2131689554);
        }
        // 更新红包消息状态
        presenter.getViewModel().sendRedPacketMessage(messageIndex,
                packetInfo.getData().getOwnerId(), sendUserId, mrUpdatedRedPacketStatus.getValue(),
                packetInfo.getData().getOwner(), packetInfo.getData().getOwnerImg());
        return Unit.INSTANCE;
    }
}

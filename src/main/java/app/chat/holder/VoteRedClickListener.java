/*
 * Handles a tap on the red side of a topic PK vote by passing the vote's price unit, price value
 * and red option id to the provider's openRedPacket, with isRed true.
 */
package app.chat.holder;

import android.view.View;

import app.chat.attachment.TopicPkMessage;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/*
 * 投票"选择红方"按钮点击监听器
 * isRed=true代表选择红方
 */
public final class VoteRedClickListener implements View.OnClickListener {

    public final TopicPkItemProvider host;
    public final TopicPkMessage voteItem;
    public final IMMessage message;

    public VoteRedClickListener(
            TopicPkItemProvider host,
            TopicPkMessage voteItem,
            IMMessage message
    ) {
        this.host = host;
        this.voteItem = voteItem;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        int currencyType = voteItem.payNewcoinUnit;
        double coinAmount = voteItem.payNewcoinVal;
        // Apart from isRed, the option id is the only input that differs from the blue-side
        // listener; the price unit and value are the same fields.
        int redPacketId = voteItem.redId;
        // isRed=true 代表选择红方
        host.openRedPacket(currencyType, coinAmount, redPacketId, message, true);
    }
}

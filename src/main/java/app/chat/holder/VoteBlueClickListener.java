/*
 * Handles a tap on the blue side of a topic PK vote by passing the vote's price unit, price value
 * and blue option id to the provider's openRedPacket, with isRed false.
 */
package app.chat.holder;

import android.view.View;

import app.chat.attachment.TopicPkMessage;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/*
 * 投票"选择蓝方"按钮点击监听器
 * isRed=false代表选择蓝方
 */
public final class VoteBlueClickListener implements View.OnClickListener {

    public final TopicPkItemProvider host;
    public final TopicPkMessage voteItem;
    public final IMMessage message;

    public VoteBlueClickListener(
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
        // Apart from isRed, the option id is the only input that differs from the red-side
        // listener; the price unit and value are the same fields.
        int redPacketId = voteItem.blueId;
        // isRed=false 代表选择蓝方
        host.openRedPacket(currencyType, coinAmount, redPacketId, message, false);
    }
}

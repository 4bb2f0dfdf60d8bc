/*
 * Receives a RedPacketStatus and picks a red-packet image from the enum's ordinal. The visitor or
 * VIP variant is chosen by whether oldState differs from newState. The status code is then stored
 * through the host's view model via insertVipRedPacketInfo. Only ordinals 1, 2 and 3 change the
 * image, but the code is stored for every status.
 */
package app.chat.holder;

import android.widget.ImageView;

import app.message.ChatRedPacketViewModel;
import app.flags.RedPacketStatus;

import com.zhy.qianyan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RedPacketStateImageUpdater implements Function1 {

    public final int oldState;
    public final int newState;
    public final ImageView imageView;
    public final ChatGroupCallback host;
    public final int redPacketId;

    public RedPacketStateImageUpdater(int oldState, int newState, ImageView imageView, ChatGroupCallback host, int redPacketId) {
        this.oldState = oldState;
        this.newState = newState;
        this.imageView = imageView;
        this.host = host;
        this.redPacketId = redPacketId;
    }

    @Override
    public final Object invoke(Object o) {
        // A null status passes the cast and then throws at ordinal(), so nothing is drawn or
        // stored.
        RedPacketStatus redPacketStatus = (RedPacketStatus) o;

        // Branching follows the constants' declaration order, not their code. Reordering
        // RedPacketStatus changes which image each status gets, while the stored value still comes
        // from code.
        int intValue = redPacketStatus.ordinal();
        int oldState = this.oldState;
        int newState = this.newState;
        ImageView imageView = this.imageView;
        // Example: ordinal 1 with oldState 0 and newState 1 shows the visitor packet image. Equal
        // states show the VIP one.
        if (intValue == 1) {
            if (oldState != newState) {
                imageView.setImageResource(R.mipmap.ic_visitor_red_packet);
            } else {
                imageView.setImageResource(R.mipmap.ic_vip_red_packet);
            }
        } else if (intValue != 2) {
            if (intValue == 3) {
                if (oldState != newState) {
                    imageView.setImageResource(R.mipmap.ic_visitor_opened_red_packet);
                } else {
                    imageView.setImageResource(R.mipmap.ic_vip_open_red_packet);
                }
            }
        } else if (oldState != newState) {
            imageView.setImageResource(R.mipmap.ic_visitor_can_open_red_packet);
        } else {
            imageView.setImageResource(R.mipmap.ic_vip_can_open_red_packet);
        }
        ChatRedPacketViewModel viewModel = this.host.viewModel;
        // The stored record is keyed by redPacketId and oldState, not newState.
        viewModel.insertVipRedPacketInfo(redPacketId, oldState, redPacketStatus.code);
        return Unit.INSTANCE;
    }
}

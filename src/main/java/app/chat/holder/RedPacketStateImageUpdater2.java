/*
 * Maps a RedPacketStatus to a red-packet image by ordinal. Ordinal 1 is the packet, 2 is can-open
 * and 3 is opened. Each has a visitor variant when oldState and newState differ and a VIP variant
 * when they match. Afterwards the status code is written through the host's view model.
 */
package app.chat.holder;

import android.widget.ImageView;

import app.flags.RedPacketStatus;

import com.zhy.qianyan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RedPacketStateImageUpdater2 implements Function1 {

    public final int oldState;
    public final int newState;
    public final ImageView imageView;
    public final ChatGroupCallback host;
    public final int redPacketId;

    public RedPacketStateImageUpdater2(int oldState, int newState, ImageView imageView, ChatGroupCallback host, int redPacketId) {
       this.oldState = oldState;
       this.newState = newState;
       this.imageView = imageView;
       this.host = host;
       this.redPacketId = redPacketId;
    }

    @Override
    public final Object invoke(Object o) {
        RedPacketStatus redPacketStatus = (RedPacketStatus) o;

        // The ordinal decides the picture, and code decides what is stored, so the two can be
        // changed independently in RedPacketStatus.
        int ordinal = redPacketStatus.ordinal();
        int oldState = this.oldState;
        int newState = this.newState;
        ImageView imageView = this.imageView;
        // The nesting checks 1 last. Example: ordinal 3 skips the first two tests and picks an
        // opened image. Ordinal 0 matches nothing and leaves the image as it is.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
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
        } else if (oldState != newState) {
            imageView.setImageResource(R.mipmap.ic_visitor_red_packet);
        } else {
            imageView.setImageResource(R.mipmap.ic_vip_red_packet);
        }

        // This runs for every status, including those that changed no image. The stored entry uses
        // redPacketId, oldState and the status's code.
        host.viewModel.insertVipRedPacketInfo(redPacketId, oldState, redPacketStatus.code);
        return Unit.INSTANCE;
    }
}

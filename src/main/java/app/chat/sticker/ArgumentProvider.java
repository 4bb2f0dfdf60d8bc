/*
 * Supplies a value on demand for one of two fragments, chosen by kind. Kind 0 reads a red packet
 * status from a red packet dialog's arguments; any other kind builds a fresh gift adapter for a
 * give-gift fragment. invoke returns Object, so callers cast the result to RedPacketStatus or
 * GiftAdapter according to the kind they passed.
 */
package app.chat.sticker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.flags.RedPacketStatus;
import app.gift.GiftType;
import app.gift.GiveGiftFragment;
import app.shop.GiftAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.DiffUtil;

public final class ArgumentProvider implements Function0 {
    public final int kind;
    public final Fragment fragment;

    /**
     * The fragment comes first and the kind second in this constructor.
     */
    public ArgumentProvider(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    Bundle arguments = ((RedPacketDialog) fragment).getArguments();
                    RedPacketStatus status = null;
                    Serializable serializable;
                    if (arguments != null) {
                        serializable = arguments.getSerializable("red_packet_status");
                    } else {
                        serializable = null;
                    }
                    // Missing arguments, a missing key or a value of another type all leave status
                    // null, which falls back to CAN_OPEN.
                    if (serializable instanceof RedPacketStatus) {
                        status = (RedPacketStatus) serializable;
                    }
                    return status == null ? RedPacketStatus.CAN_OPEN : status;
                }
            default:
                {
                    ((GiveGiftFragment) fragment).getSourceType();
                    GiftType giftType = GiftType.DIARY;
                    // The adapter compares list items with the shared DIFF_CALLBACK from
                    // GiftAdapter's companion.
                    DiffUtil.ItemCallback diffCallback = GiftAdapter.Companion.getDIFF_CALLBACK();
                    GiftAdapter adapter = new GiftAdapter(diffCallback);
                    // Each call builds a new adapter whose gift click does nothing until its fragment sets one.
                    adapter.setOnGiftClick(giftInfo -> Unit.INSTANCE);
                    return adapter;
                }
        }
    }
}

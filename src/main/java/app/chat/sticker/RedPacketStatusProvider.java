package app.chat.sticker;

import android.os.Bundle;

public final class RedPacketStatusProvider implements Bb.a_2 {
    public RedPacketStatusProvider(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    final public Object c() {
        Bundle arguments = fragment.getArguments();
        // Null arguments or a missing "red_packet_status" key give status 0.
        return arguments == null ? 0 : Integer.valueOf(arguments.getInt("red_packet_status"));
    }

    public final RedPacketDialog2 fragment;
}

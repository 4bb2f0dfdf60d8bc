package app.chat.sticker;

import android.os.Bundle;

public final class TotalCountProvider implements Bb.a_2 {
    public final RedPacketDialog2 fragment;

    public TotalCountProvider(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        Bundle arguments = fragment.getArguments();
        // Null arguments and a missing "total_count" key both yield 0.
        return arguments == null ? 0 : Integer.valueOf(arguments.getInt("total_count"));
    }
}

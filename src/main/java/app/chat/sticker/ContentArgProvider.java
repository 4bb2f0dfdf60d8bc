package app.chat.sticker;

import android.os.Bundle;

public final class ContentArgProvider implements Bb.a_2 {
    public final RedPacketDialog2 fragment;

    public ContentArgProvider(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    final public Object c() {
        String string;
        Bundle arguments = fragment.getArguments();
        // Null arguments or a missing "content" entry yield an empty string, never null.
        return (arguments == null || (string = arguments.getString("content")) == null) ? "" : string;
    }
}

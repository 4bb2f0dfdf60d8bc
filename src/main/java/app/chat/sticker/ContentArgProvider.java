/*
 * Returns the fragment's content argument, or an empty string when there are no arguments or the
 * key holds no string.
 */
package app.chat.sticker;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

public final class ContentArgProvider implements Function0 {
    public final RedPacketDialog2 fragment;

    public ContentArgProvider(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    final public Object invoke() {
        String string;
        Bundle arguments = fragment.getArguments();
        return (arguments == null || (string = arguments.getString("content")) == null) ? "" : string;
    }
}

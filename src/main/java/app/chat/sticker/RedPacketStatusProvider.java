/*
 * Returns the red_packet_status argument of the fragment as an Integer, or 0 when there are no
 * arguments; Bundle.getInt also gives 0 when the key is absent.
 */
package app.chat.sticker;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

public final class RedPacketStatusProvider implements Function0 {
    public RedPacketStatusProvider(RedPacketDialog2 fragment) {
        this.fragment = fragment;
    }

    @Override
    final public Object invoke() {
        Bundle arguments = fragment.getArguments();
        return arguments == null ? 0 : Integer.valueOf(arguments.getInt("red_packet_status"));
    }

    public final RedPacketDialog2 fragment;
}

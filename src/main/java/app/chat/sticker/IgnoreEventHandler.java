package app.chat.sticker;

import app.flags.RedPacketStatus;

/**
 * Handler that accepts a status and ignores it.
 */
public final class IgnoreEventHandler implements Bb.l_2 {
    @Override
    public final Object m(Object it) {
        // The cast throws for anything but a RedPacketStatus.
        Cb.n_2.f((RedPacketStatus) it, "it");
        return nb.s_2.a;
    }
}

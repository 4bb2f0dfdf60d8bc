package app.chat.sticker;

import app.flags.RedPacketStatus;

/**
 * Ignores the RedPacketStatus it is given and returns without any other action.
 */
public final class StateCallback implements Bb.l_2 {
    @Override
    public final Object m(Object obj) {
        Cb.n_2.f((RedPacketStatus) obj, "it");
        return nb.s_2.a;
    }
}

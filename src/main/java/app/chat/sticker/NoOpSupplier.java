package app.chat.sticker;

/**
 * Does nothing. c() always returns the same shared value, nb.s_2.a.
 */
public final class NoOpSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        return nb.s_2.a;
    }
}

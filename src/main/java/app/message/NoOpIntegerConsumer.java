package app.message;

/**
 * Ignores its argument, but a null or non-Integer value still throws on unboxing.
 */
public final class NoOpIntegerConsumer implements Bb.l_2 {
    @Override
    public final Object m(Object p0) {
        ((Integer) p0).intValue();
        return nb.s_2.a;
    }
}

package app.ui.sheet;

/**
 * Casts the argument to Integer and discards it, then returns nb.s_2.a.
 */
public final class IntegerDiscardingConsumer implements Bb.l_2 {
    @Override
    public final Object m(Object obj) {
        ((Integer) obj).intValue();
        return nb.s_2.a;
    }
}

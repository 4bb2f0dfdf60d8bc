package app.chat.sticker;

/**
 * Date callback that accepts a date and does nothing with it.
 */
public final class EmptyDateCallback implements Bb.q_2 {
    @Override
    public final Object l(Object year, Object month, Object day) {
        ((Integer) year).intValue();
        ((Integer) month).intValue();
        ((Integer) day).intValue();
        return nb.s_2.a;
    }
}

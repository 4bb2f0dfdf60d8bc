package app.ui.sheet;

/**
 * Passes the String to Cb.n_2.f as "it", then returns nb.s_2.a.
 */
public final class StringConsumer implements Bb.l_2 {
    @Override
    public final Object m(Object obj) {
        Cb.n_2.f((String) obj, "it");
        return nb.s_2.a;
    }
}

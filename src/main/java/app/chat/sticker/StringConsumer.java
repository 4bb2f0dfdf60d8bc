package app.chat.sticker;

/**
 * Accepts a String, passes it to Cb.n_2.f under the name "it", and always returns nb.s_2.a.
 */
public final class StringConsumer implements Bb.l_2 {
    @Override
    public final Object m(Object obj) {
        String it = (String) obj;
        Cb.n_2.f(it, "it");
        return nb.s_2.a;
    }
}

package app.account.dialog;

/**
 * Discards its Integer argument and always returns nb.s_2.a; a null or non-Integer argument still
 * throws.
 */
public final class IntIgnoreLambda implements Bb.l_2 {
    @Override // Bb.l_2
    public final Object m(Object obj) {
        ((Integer) obj).intValue();
        return nb.s_2.a;
    }
}

package app.account.dialog;

/**
 * Discards its Boolean argument and always returns nb.s_2.a; a null or non-Boolean argument still
 * throws.
 */
public final class BooleanIgnoreLambda implements Bb.l_2 {
    @Override // Bb.l_2
    public final Object m(Object obj) {
        ((Boolean) obj).booleanValue();
        return nb.s_2.a;
    }
}

package app.account.dialog;

/**
 * Same behaviour as BooleanIgnoreLambda: the argument is unboxed, ignored, and nb.s_2.a returned.
 */
public final class BooleanIgnoreLambdaAlt implements Bb.l_2 {
    @Override // Bb.l_2
    public final Object m(Object obj) {
        ((Boolean) obj).booleanValue();
        return nb.s_2.a;
    }
}

package app.ui.sheet;

/**
 * Ignores all state and always returns nb.s_2.a.
 */
public final class UnitSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        return nb.s_2.a;
    }
}

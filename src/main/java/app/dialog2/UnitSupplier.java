package app.dialog2;

/**
 * Supplier with no effect that returns the shared nb.s_2.a value.
 */
public final class UnitSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        return nb.s_2.a;
    }
}

package app.club;

/**
 * Always returns nb.s_2.a and has no other effect.
 */
public final class ClubHomeUnitSupplier implements Bb.a_2 {
    @Override
    public final Object c() {
        return nb.s_2.a;
    }
}

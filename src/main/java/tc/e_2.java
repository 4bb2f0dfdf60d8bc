/*
 * Singleton callback that casts its argument to v_2, calls i() on it and returns nb.s_2.a.
 */
package tc;

public final class e_2 implements Bb.l_2 {
    public static final e_2 a = new e_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.i();
        return nb.s_2.a;
    }
}

/*
 * Singleton callback that casts its argument to v_2, calls d(ob.z_2.a), k(b_2.b_3.a) and
 * g(D_2.ONLY_NON_SYNTHESIZED) on it, and returns nb.s_2.a.
 */
package tc;

public final class h_2 implements Bb.l_2 {
    public static final h_2 a = new h_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.d(ob.z_2.a);
        options.k(b_2.b_3.a);
        options.g(D_2.ONLY_NON_SYNTHESIZED);
        return nb.s_2.a;
    }
}

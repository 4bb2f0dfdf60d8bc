/*
 * Singleton callback that casts its argument to v_2, calls k(b_2.b_3.a) and then
 * g(D_2.ONLY_NON_SYNTHESIZED), and returns nb.s_2.a.
 */
package tc;

public final class l_2 implements Bb.l_2 {
    public static final l_2 a = new l_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.k(b_2.b_3.a);
        options.g(D_2.ONLY_NON_SYNTHESIZED);
        return nb.s_2.a;
    }
}

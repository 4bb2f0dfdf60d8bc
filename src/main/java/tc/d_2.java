/*
 * Singleton callback that casts its argument to v_2, calls l() and then d(u_2.c) on it, and
 * returns nb.s_2.a.
 */
package tc;

public final class d_2 implements Bb.l_2 {
    public static final d_2 a = new d_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        F_2.b_2 plainFormat = F_2.PLAIN;
        options.l();
        options.d(u_2.c);
        return nb.s_2.a;
    }
}

/*
 * Singleton callback that casts its argument to v_2, calls b(), k(b_2.a_2.a) and d(u_2.c) in that
 * order, and returns nb.s_2.a.
 */
package tc;

public final class m_2 implements Bb.l_2 {
    public static final m_2 a = new m_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.b();
        options.k(b_2.a_2.a);
        options.d(u_2.c);
        return nb.s_2.a;
    }
}

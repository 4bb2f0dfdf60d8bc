/*
 * Singleton callback that casts its argument to v_2, calls i, d(ob.z_2.a), k(b_2.b_3.a), f,
 * g(D_2.NONE), a, c, m and h in that order, and returns nb.s_2.a.
 */
package tc;

public final class i_2 implements Bb.l_2 {
    public static final i_2 a = new i_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.i();
        options.d(ob.z_2.a);
        options.k(b_2.b_3.a);
        options.f();
        options.g(D_2.NONE);
        options.a();
        options.c();
        options.m();
        options.h();
        return nb.s_2.a;
    }
}

/*
 * Singleton callback that casts its argument to v_2, calls i(), d(ob.z_2.a) and m() in that order,
 * and returns nb.s_2.a.
 */
package tc;

public final class g_2 implements Bb.l_2 {
    public static final g_2 a = new g_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.i();
        options.d(ob.z_2.a);
        options.m();
        return nb.s_2.a;
    }
}

/*
 * Singleton callback: casts its argument to v_2, calls d(ob.z_2.a) on it and returns nb.s_2.a.
 */
package tc;

public final class c_2 implements Bb.l_2 {
    public static final c_2 a = new c_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.d(ob.z_2.a);
        return nb.s_2.a;
    }
}

/*
 * Singleton callback that casts its argument to v_2, calls i() and then d(ob.z_2.a), and returns
 * nb.s_2.a.
 */
package tc;

public final class f_2 implements Bb.l_2 {
    public static final f_2 a = new f_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        t_2 renderer = n_2.a;
        Cb.n_2.f(options, "$this$withOptions");
        options.i();
        options.d(ob.z_2.a);
        return nb.s_2.a;
    }
}

/*
 * Singleton callback: casts its argument to v_2, passes I_2.d(j(), a list of Pb.r_2.a_2.p and .q)
 * to e, and returns nb.s_2.a.
 */
package tc;

import ob.I_2;

public final class s_2 implements Bb.l_2 {
    public static final s_2 a = new s_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        v_2 options = (v_2) obj;
        int rendererConstant = t_2.f;
        Cb.n_2.f(options, "$this$withOptions");
        options.e(I_2.d(options.j(), (Iterable) ob.o_2.f(new rc.c_2[]{Pb.r_2.a_2.p, Pb.r_2.a_2.q})));
        return nb.s_2.a;
    }
}

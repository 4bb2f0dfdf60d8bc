/*
 * Shared one-argument function that renders an Sb.U_2 descriptor as tc.n_2.c.w of it, then " | ",
 * then R0_2.b(descriptor).a().
 */
package Mb;

public final class M_2 implements Bb.l_2 {
    public static final M_2 a = new M_2();

    @Override
    public final Object m(Object value) {
        Sb.U_2 descriptor = (Sb.U_2) value;
        Uc.f_2 ignored = P_2.a;
        Cb.n_2.f(descriptor, "descriptor");
        return tc.n_2.c.w(descriptor) + " | " + R0_2.b(descriptor).a();
    }
}

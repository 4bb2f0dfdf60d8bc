/*
 * Shared two-argument function that compares two Sb.s_2 values with Sb.r_2.b and returns 0 when
 * that comparison yields null.
 */
package Mb;

public final class K_2 implements Bb.p_2 {
    public static final K_2 a = new K_2();

    @Override
    public final Object A(Object first, Object second) {
        Sb.s_2 firstVisibility = (Sb.s_2) first;
        Sb.s_2 secondVisibility = (Sb.s_2) second;
        Uc.f_2 ignored = P_2.a;
        Integer comparison = Sb.r_2.b(firstVisibility, secondVisibility);
        return comparison != null ? comparison.intValue() : 0;
    }
}

/*
 * Singleton callback that casts its argument to n0_2, ignores its content and returns the string
 * "...".
 */
package tc;

import Sb.n0_2;

public final class x_2 implements Bb.l_2 {
    public static final x_2 a = new x_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        n0_2 parameter = (n0_2) obj;
        Jb.j_2<Object>[] properties = z_2.Y;
        Cb.n_2.f(parameter, "it");
        return "...";
    }
}

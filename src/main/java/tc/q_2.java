/*
 * Singleton callback that casts its argument to n0_2 and returns the empty string, whatever that
 * n0_2 is.
 */
package tc;

import Sb.n0_2;

public final class q_2 implements Bb.l_2 {
    public static final q_2 a = new q_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        n0_2 parameter = (n0_2) obj;
        int rendererConstant = t_2.f;
        return "";
    }
}

/*
 * Singleton callback that takes a J_2 and returns it unchanged, except that an instance of d0_2 is
 * turned into null.
 */
package tc;

import Ic.J_2;
import Ic.d0_2;

public final class o_2 implements Bb.l_2 {
    public static final o_2 a = new o_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        J_2 type = (J_2) obj;
        int rendererConstant = t_2.f;
        Cb.n_2.f(type, "it");
        if (type instanceof d0_2) {
            d0_2 matched = (d0_2) type;
            type = null;
        }
        return type;
    }
}

/*
 * Singleton identity callback: casts its argument to J_2 and returns that same object.
 */
package tc;

import Ic.J_2;

public final class w_2 implements Bb.l_2 {
    public static final w_2 a = new w_2();

    @Override // Bb.l_2
    public final Object m(Object obj) {
        J_2 type = (J_2) obj;
        Jb.j_2<Object>[] properties = z_2.Y;
        Cb.n_2.f(type, "it");
        return type;
    }
}

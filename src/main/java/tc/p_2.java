/*
 * Renders one t0_2 as text with the t_2 it is given. It returns "*" when c() is true. Otherwise it
 * returns the type rendered by X, prefixed with a() and a space unless a() is G0_2.INVARIANT.
 */
package tc;

import Ic.G0_2;
import Ic.J_2;
import Ic.t0_2;

public final class p_2 implements Bb.l_2 {
    public final t_2 a;

    public p_2(t_2 renderer) {
        this.a = renderer;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        String str;
        t0_2 projection = (t0_2) obj;
        Cb.n_2.f(projection, "it");
        if (projection.c()) {
            str = "*";
        } else {
            J_2 type = projection.getType();
            Cb.n_2.e(type, "getType(...)");
            String renderedType = this.a.X(type);
            if (projection.a() == G0_2.INVARIANT) {
                str = renderedType;
            } else {
                str = projection.a() + " " + renderedType;
            }
        }
        return str;
    }
}

/*
 * Callback that renders a given J_2 through X of the t_2 it holds and returns that result.
 */
package tc;

import Ic.J_2;

public final class r_2 implements Bb.l_2 {
    public final t_2 a;

    public r_2(t_2 renderer) {
        this.a = renderer;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        J_2 type = (J_2) obj;
        Cb.n_2.c(type);
        return this.a.X(type);
    }
}

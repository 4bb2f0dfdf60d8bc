/*
 * Wraps each upper bound of the type parameter held in a.a in a new G0_2 whose second argument is
 * null, keeping the order of the bounds; an empty bound list yields an empty list.
 */
package Mb;

import java.util.ArrayList;
import java.util.List;

public final class H0_2 implements Bb.a_2 {
    public final I0_2 a;

    public H0_2(I0_2 typeParameter) {
        this.a = typeParameter;
    }

    @Override
    public final Object c() {
        List<Ic.J_2> upperBounds = a.a.getUpperBounds();
        Cb.n_2.e(upperBounds, "getUpperBounds(...)");
        Iterable<Ic.J_2> iterable = (Iterable) upperBounds;
        ArrayList result = new ArrayList<>(ob.p_2.k(iterable, 10));
        for (Ic.J_2 bound : iterable) {
            result.add(new G0_2(bound, null));
        }
        return result;
    }
}

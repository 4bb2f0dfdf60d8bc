/*
 * Each c() call hands the owner's b() type to Cb.n_2.c and then returns Yb.f_2.c of that type.
 */
package Mb;

import java.lang.reflect.Type;

public final class E0_2 implements Bb.a_2 {
    public final G0_2 a;

    public E0_2(G0_2 owner) {
        this.a = owner;
    }

    @Override
    public final Object c() {
        Type type = a.b();
        Cb.n_2.c(type);
        return Yb.f_2.c(type);
    }
}

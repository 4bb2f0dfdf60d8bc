/*
 * Builds the list of projected type arguments for the owner's type. An argument for which c() is
 * true becomes the shared Jb.o_2.c. Every other argument is wrapped in a new G0_2 and paired with
 * a variance chosen by its ordinal. When this object was given a supplier, each G0_2 also gets an
 * F0_2 tied to its index and to one javaType value that is built once per call from E0_2.
 */
package Mb;

import java.util.ArrayList;
import java.util.List;

public final class D0_2 implements Bb.a_2 {
    public final G0_2 a;
    /**
     * Only tested for null here, to decide whether argument G0_2s receive an F0_2; it is not
     * called in this class.
     */
    public final Bb.a_2 b;

    public D0_2(G0_2 owner, Bb.a_2 javaTypeSupplier) {
        a = owner;
        this.b = javaTypeSupplier;
    }

    @Override
    public final Object c() {
        G0_2 owner = a;
        List<Ic.t0_2> arguments = owner.a.T0();
        Object result;
        // With no arguments the result is ob.x_2.a, and no E0_2 is built.
        if (arguments.isEmpty()) {
            result = ob.x_2.a;
        } else {
            nb.f_2 javaType = Ic.z_2.b(nb.g_2.PUBLICATION, new E0_2(owner));
            Iterable<Ic.t0_2> iterable = (Iterable) arguments;
            int capacity = ob.p_2.k(iterable, 10);
            ArrayList projections = new ArrayList<>(capacity);
            int index = 0;
            for (Object element : iterable) {
                int nextIndex = index + 1;
                F0_2 argumentSupplier = null;
                // index starts at 0 and can only go negative by overflowing past Integer.MAX_VALUE
                // elements.
                if (index < 0) {
                    ob.o_2.j();
                    throw null;
                }
                Ic.t0_2 argument = (Ic.t0_2) element;
                Jb.o_2 projection;
                if (argument.c()) {
                    projection = Jb.o_2.c;
                } else {
                    Object ignored = G0_2.e;
                    Ic.J_2 type = argument.getType();
                    Cb.n_2.e(type, "getType(...)");
                    if (b != null) {
                        argumentSupplier = new F0_2(owner, index, javaType);
                    }
                    G0_2 argumentType = new G0_2(type, argumentSupplier);
                    // Ordinal 0 gives INVARIANT, 1 gives IN, 2 gives OUT, and any other value
                    // throws nb.h_2. For example, when a supplier is present, an argument at index
                    // 1 with ordinal 1 becomes Jb.o_2(IN, G0_2(type, F0_2(owner, 1, javaType))).
                    int ordinal = argument.a().ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new nb.h_2();
                            }
                            Object star = Jb.o_2.c;
                            Jb.p_2 variance = Jb.p_2.OUT;
                            projection = new Jb.o_2(variance, argumentType);
                        } else {
                            Object star = Jb.o_2.c;
                            Jb.p_2 variance = Jb.p_2.IN;
                            projection = new Jb.o_2(variance, argumentType);
                        }
                    } else {
                        Object star = Jb.o_2.c;
                        Jb.p_2 variance = Jb.p_2.INVARIANT;
                        projection = new Jb.o_2(variance, argumentType);
                    }
                }
                projections.add(projection);
                index = nextIndex;
            }
            result = projections;
        }
        return result;
    }
}

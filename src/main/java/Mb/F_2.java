/*
 * Supplier whose field a picks one of two computations, with fields b and c changing roles between
 * them. Variant 0 turns each declared type parameter of the H_2.a_2 in b into an I0_2 owned by the
 * H_2 in c, in the same order. Any other variant passes the context's d value and the annotations
 * of the Sb.g_2 in c to context.a.q.b, where the ec.h_2 context is held in b.
 */
package Mb;

import java.util.ArrayList;
import java.util.List;

public final class F_2 implements Bb.a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The constructor's argument order differs from the field order: first goes to b, variant to
     * a, second to c.
     */
    public F_2(Object first, int variant, Object second) {
        a = variant;
        b = first;
        c = second;
    }

    @Override
    public final Object c() {
        switch (a) {
            case 0:
                {
                    List<Sb.g0_2> typeParameters = ((H_2.a_2) this.b).a().A();
                    Cb.n_2.e(typeParameters, "getDeclaredTypeParameters(...)");
                    Iterable<Sb.g0_2> iterable = (Iterable) typeParameters;
                    int capacity = ob.p_2.k(iterable, 10);
                    ArrayList result = new ArrayList<>(capacity);
                    for (Sb.g0_2 typeParameter : iterable) {
                        Object ignored = I0_2.d;
                        Cb.n_2.c(typeParameter);
                        H_2 owner = (H_2) this.c;
                        result.add(new I0_2(owner, typeParameter));
                    }
                    return result;
                }
            default:
                {
                    Tb.h_2 annotations = ((Sb.g_2) this.c).w();
                    ec.h_2 context = (ec.h_2) this.b;
                    Cb.n_2.f(context, "<this>");
                    Cb.n_2.f(annotations, "additionalAnnotations");
                    ec.a_2 components = context.a;
                    bc.z_2 value = (bc.z_2) ((nb.f_2) context.d).getValue();
                    return components.q.b(value, annotations);
                }
        }
    }
}

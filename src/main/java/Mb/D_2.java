/*
 * Lists class objects for the items that Bc.o_2.a_2.a returns from the data's a().D0(), keeping
 * their order. Items for which uc.j_2.m is true are dropped first. Each remaining Sb.e_2 is then
 * mapped through U0_2.k to a Java class and wrapped in a new H_2.
 */
package Mb;

import java.util.ArrayList;

public final class D_2 implements Bb.a_2 {
    public final H_2.a_2 a;

    public D_2(H_2.a_2 data) {
        a = data;
    }

    @Override
    public final Object c() {
        Iterable descriptors = (Iterable) Bc.o_2.a_2.a(a.a().D0(), null, 3);
        ArrayList filtered = new ArrayList<>();
        for (Object item : descriptors) {
            Object candidate;
            Object element = candidate = item;
            // Every item must be an Sb.k_2, or this cast throws ClassCastException.
            if (!uc.j_2.m((Sb.k_2) candidate)) {
                filtered.add(element);
            }
        }
        ArrayList result = new ArrayList<>();
        for (Sb.k_2 descriptor : (ArrayList<Sb.k_2>) filtered) {
            Sb.e_2 classDescriptor;
            if (descriptor instanceof Sb.e_2) {
                classDescriptor = (Sb.e_2) descriptor;
            } else {
                classDescriptor = null;
            }
            Class javaClass;
            if (classDescriptor != null) {
                javaClass = U0_2.k(classDescriptor);
            } else {
                javaClass = null;
            }
            H_2 kClass;
            // Items that are not Sb.e_2, and those U0_2.k maps to null, are skipped rather than
            // added as null.
            if (javaClass != null) {
                kClass = new H_2<>(javaClass);
            } else {
                kClass = null;
            }
            if (kClass != null) {
                result.add(kClass);
            }
        }
        return result;
    }
}

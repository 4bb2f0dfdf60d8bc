/*
 * Comparator that delegates to K_2.a and unboxes its Number result to an int.
 */
package Mb;

import java.util.Comparator;

public final class L_2 implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((Number) K_2.a.A(first, second)).intValue();
    }
}

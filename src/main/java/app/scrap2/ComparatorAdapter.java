/*
 * Wraps MaterialIdComparator as a java.util.Comparator, unboxing the Number result of its A method
 * into the int that compare must return.
 */
package app.scrap2;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final MaterialIdComparator comparator;

    public ComparatorAdapter(MaterialIdComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Number) this.comparator.A(o1, o2)).intValue();
    }
}

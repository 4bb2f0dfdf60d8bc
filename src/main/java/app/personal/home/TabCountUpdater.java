/*
 * Receives a tab index and a count and stores the count in the fragment's view model: index 1 goes
 * to firstTabCount, any other index to secondTabCount.
 */
package app.personal.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;



public final class TabCountUpdater implements Function2 {

    public final PersonalHomeFragment owner;

    public TabCountUpdater(final PersonalHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        final int intValue = (int)(Integer)value;
        final Integer count = (Integer)value2;
        // A null count throws here before the view model is touched; a null index already throws
        // when unboxed above.
        count.getClass();
        final PersonalHomeFragment owner = this.owner;
        // Example: (1, 5) passes 5 to firstTabCount.l, while (0, 5) or (2, 5) pass it to
        // secondTabCount.l.
        if (intValue == 1) {
            owner.getViewModel().firstTabCount.l(count);
        } else {
            owner.getViewModel().secondTabCount.l(count);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Each invoke creates a new BagGiftsReceivedPagingSource over the owning view model's repository
 * and the index captured at construction.
 */
package app.bag;

import kotlin.jvm.functions.Function0;
import app.paging.BagGiftsReceivedPagingSource;

public final class ModelFactory implements Function0 {
    public final int index;
    public final BagViewModel owner;

    public ModelFactory(BagViewModel bagViewModel, int i) {
        this.owner = bagViewModel;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // repository is read at call time, so each new source uses whatever the view model holds
        // then.
        return new BagGiftsReceivedPagingSource(this.owner.repository, this.index);
    }
}

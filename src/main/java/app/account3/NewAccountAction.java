/*
 * Factory for the asset history paging source. Each call builds a new source from the owner's
 * repository and the stored index, since Paging needs a new source after each invalidation.
 */
package app.account3;

import app.paging.AssetHistoryPagingSource;
import kotlin.jvm.functions.Function0;

public final class NewAccountAction implements Function0 {
    public final HistoryViewModel owner;
    public final int index;

    public NewAccountAction(HistoryViewModel owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return new AssetHistoryPagingSource(owner.getQianyanRepository(), index);
    }
}

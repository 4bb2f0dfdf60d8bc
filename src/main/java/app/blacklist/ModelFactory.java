/*
 * Zero-argument factory: each call builds a new BlackUserPagingSource from the view model's
 * repository and the stored number; it never returns a cached source.
 */
package app.blacklist;

import app.paging.BlackUserPagingSource;
import kotlin.jvm.functions.Function0;


public final class ModelFactory implements Function0 {
    public final BlackListViewModel holder;
    public final int number;

    public ModelFactory(BlackListViewModel holder, int number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public final Object invoke() {
        return new BlackUserPagingSource(this.holder.repository, this.number);
    }
}

/*
 * Supplies paging sources for the bag list. Each invoke builds a new BagPagingSource from the view
 * model's repository and the item list and position captured at construction.
 */
package app.bag;

import java.util.List;

import kotlin.jvm.functions.Function0;
import app.paging.BagPagingSource;

public final class ListModelFactory implements Function0 {
    public final List items;
    public final int position;
    public final BagViewModel viewModel;

    public ListModelFactory(BagViewModel bagViewModel, List list, int i) {
        this.viewModel = bagViewModel;
        this.items = list;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        // A new source is made on every call, since a paging source that has been invalidated
        // cannot be reused.
        return new BagPagingSource(this.viewModel.repository, this.items, this.position);
    }
}

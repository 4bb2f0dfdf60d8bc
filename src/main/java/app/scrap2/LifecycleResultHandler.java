/*
 * Observer that forwards each non-null PagingData to the scrap book list adapter's g method,
 * together with the fragment's view lifecycle; a null value is dropped.
 */
package app.scrap2;

import androidx.paging.PagingData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LifecycleResultHandler implements Function1 {
    @Override
    public final Object invoke(Object value) {
        PagingData pagingData = (PagingData) value;
        if (pagingData == null) {
            return Unit.INSTANCE;
        }
        this.fragment.getSheetAdapter().g(this.fragment.getViewLifecycleOwner().getLifecycle(), pagingData);
        return Unit.INSTANCE;
    }

    public LifecycleResultHandler(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}

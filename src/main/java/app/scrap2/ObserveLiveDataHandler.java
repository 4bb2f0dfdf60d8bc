/*
 * Observer callback that submits each non-null PagingData to the sheet list fragment's scrap
 * adapter; null emissions are ignored.
 */
package app.scrap2;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObserveLiveDataHandler implements Function1 {
    public final ScrapSheetListFragment $fragment;

    public ObserveLiveDataHandler(ScrapSheetListFragment scrapSheetListFragment) {
        this.$fragment = scrapSheetListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        PagingData pagingData = (PagingData) input;
        Unit unit = Unit.INSTANCE;
        if (pagingData != null) {
            // Submitting against the view lifecycle scopes the paging collection to the fragment's
            // view rather than to the fragment itself.
            this.$fragment.getScrapAdapter().submitData(this.$fragment.getViewLifecycleOwner().getLifecycle(), pagingData);
        }
        return unit;
    }
}

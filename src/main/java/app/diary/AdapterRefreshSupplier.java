/*
 * Retries the failed load of a DiaryScrapListFragment's paging adapter when invoked, so it can
 * serve as a retry callback.
 */
package app.diary;

import androidx.paging.PagingDataAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterRefreshSupplier implements Function0 {
    public final DiaryScrapListFragment fragment;

    public AdapterRefreshSupplier(DiaryScrapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Function0
    public final Object invoke() {
        DiaryScrapListFragment diaryScrapListFragment = this.fragment;
        PagingDataAdapter pagingAdapter = diaryScrapListFragment.adapter;
        if (pagingAdapter != null) {
            pagingAdapter.retry();
            return Unit.INSTANCE;
        }
        // Reached only when the adapter was never assigned; this call throws, so the throw on the
        // next line is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}

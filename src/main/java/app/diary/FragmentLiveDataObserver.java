/*
 * Forwards each non-null PagingData emission to the DiaryListFragment's adapter, together with the
 * lifecycle of the fragment's view; null emissions are ignored.
 */
package app.diary;

import androidx.paging.PagingData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentLiveDataObserver implements Function1 {
    public final DiaryListFragment owner;

    public FragmentLiveDataObserver(DiaryListFragment owner) {
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PagingData pagingData = (PagingData) obj;
        if (pagingData != null) {
            DiaryListFragment diaryListFragment = this.owner;
            // The view's lifecycle, not the fragment's, is passed, so the fragment's view must
            // exist when this runs; getViewLifecycleOwner throws otherwise.
            diaryListFragment.getAdapter().g(diaryListFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
            return unit;
        }
        return unit;
    }
}

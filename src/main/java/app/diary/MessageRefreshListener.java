/*
 * On a swipe-to-refresh it strips the extra adapters from a DiaryScrapListFragment, reloads its
 * paging adapter from the first page, and starts a fetch of the focus user list in the view
 * model's scope.
 */
package app.diary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingDataAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Refreshes a DiaryScrapListFragment's list on a pull.
 */
public final class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Typed as Object but cast to DiaryScrapListFragment on every refresh, so any other target
     * fails with a ClassCastException.
     */
    public final Object target;

    public MessageRefreshListener(Object target) {
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
        diaryScrapListFragment.removeExtraAdapters();
        PagingDataAdapter pagingAdapter = diaryScrapListFragment.adapter;
        if (pagingAdapter != null) {
            pagingAdapter.refresh();
            DiaryScrapListViewModel viewModel = diaryScrapListFragment.getViewModel();
            // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared
            // rather than when the fragment's view is destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.fetchFocusUserList(continuation));
            return;
        }
        // Reached only when the adapter was never set; the extra adapters have already been
        // removed by this point.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}

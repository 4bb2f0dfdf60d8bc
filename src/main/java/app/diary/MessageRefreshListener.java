package app.diary;

import android.util.Pair;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingDataAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The target's type depends on which interface is used. b() needs a DiaryScrapListFragment, and
 * transform needs a Pair.
 */
public final class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener, com.netease.nimlib.x.e_2.a_2 {
    public final Object target;

    public MessageRefreshListener(Object target) {
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
        // Extra adapters are removed first. Only then is the paging adapter refreshed and the
        // focus-user list fetched again.
        diaryScrapListFragment.removeExtraAdapters();
        PagingDataAdapter pagingAdapter = diaryScrapListFragment.adapter;
        // With no adapter, nothing is refetched and the method ends in a throw.
        if (pagingAdapter != null) {
            pagingAdapter.refresh();
            DiaryScrapListViewModel viewModel = diaryScrapListFragment.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.fetchFocusUserList(continuation));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override // com.netease.nimlib.x.e_2.a_2
    public Object transform(Object obj) {
        return com.netease.nimlib.session.q_2.b((Pair) this.target, (IMMessage) obj);
    }
}

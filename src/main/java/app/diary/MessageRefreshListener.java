package app.diary;

import android.util.Pair;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The target's type depends on which interface is used. b() needs a DiaryScrapListFragment, and
 * transform needs a Pair.
 */
public final class MessageRefreshListener implements SwipeRefreshLayout.f_2, com.netease.nimlib.x.e_2.a_2 {
    public final Object target;

    public MessageRefreshListener(Object target) {
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public void b() {
        DiaryScrapListFragment diaryScrapListFragment = (DiaryScrapListFragment) this.target;
        // Extra adapters are removed first. Only then is the paging adapter refreshed and the
        // focus-user list fetched again.
        diaryScrapListFragment.removeExtraAdapters();
        W0.Q0_2 pagingAdapter = diaryScrapListFragment.adapter;
        // With no adapter, nothing is refetched and the method ends in a throw.
        if (pagingAdapter != null) {
            pagingAdapter.c();
            ScrapListViewModel viewModel = diaryScrapListFragment.getViewModel();
            Wc.e_2.b(androidx.lifecycle.n0_2.b(viewModel), null, null, new FetchFocusUserListContinuation(viewModel, null), 3);
            return;
        }
        Cb.n_2.m("mAdapter");
        throw null;
    }

    @Override // com.netease.nimlib.x.e_2.a_2
    public Object transform(Object obj) {
        return com.netease.nimlib.session.q_2.b((Pair) this.target, (IMMessage) obj);
    }
}

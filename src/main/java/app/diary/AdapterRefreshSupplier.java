package app.diary;

public final class AdapterRefreshSupplier implements Bb.a_2 {
    public final DiaryScrapListFragment fragment;

    public AdapterRefreshSupplier(DiaryScrapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Bb.a_2
    public final Object c() {
        DiaryScrapListFragment diaryScrapListFragment = this.fragment;
        W0.Q0_2 pagingAdapter = diaryScrapListFragment.adapter;
        // The adapter field can still be unset here. In that case nothing is refreshed and the
        // method ends in a throw instead of returning.
        if (pagingAdapter != null) {
            pagingAdapter.d();
            return nb.s_2.a;
        }
        Cb.n_2.m("mAdapter");
        throw null;
    }
}

package app.diary;

public final class FragmentLiveDataObserver implements Bb.l_2 {
    public final DiaryListFragment owner;

    public FragmentLiveDataObserver(DiaryListFragment owner) {
        this.owner = owner;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        nb.s_2 unit = nb.s_2.a;
        W0.N0_2 pagingData = (W0.N0_2) obj;
        if (pagingData != null) {
            DiaryListFragment diaryListFragment = this.owner;
            diaryListFragment.getAdapter().g(diaryListFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
            return unit;
        }
        return unit;
    }
}

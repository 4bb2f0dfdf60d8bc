package app.scrap2;

public final class LifecycleResultHandler implements Bb.l_2 {
    @Override
    public final Object m(Object value) {
        W0.N0_2 pagingData = (W0.N0_2) value;
        // Null paging data is ignored.
        if (pagingData == null) {
            return nb.s_2.a;
        }
        // Passes the view lifecycle, not the fragment lifecycle, along with the data.
        this.fragment.getSheetAdapter().g(this.fragment.getViewLifecycleOwner().getLifecycle(), pagingData);
        return nb.s_2.a;
    }

    public LifecycleResultHandler(ScrapBookListFragment fragment) {
        this.fragment = fragment;
    }

    public final ScrapBookListFragment fragment;
}

package app.found;

import app.ui.binding.TabPagerBinding3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


/**
 * On each page selection the pager moves first, then reload(false) runs, even when the chosen
 * page was already showing.
 */
public final class PageSelectHandler implements Function1 {
    public final SearchResultFragment owner;

    public PageSelectHandler(SearchResultFragment searchResultFragment) {
        this.owner = searchResultFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        SearchResultFragment searchResultFragment = this.owner;
        TabPagerBinding3 tabPagerBinding3 = searchResultFragment.mBinding;
        Intrinsics.checkNotNull(tabPagerBinding3);
        tabPagerBinding3.pagerView.setCurrentItem(intValue);
        searchResultFragment.reload(false);
        return Unit.INSTANCE;
    }
}

package app.found;

import app.ui.binding.TabPagerBinding3;
import kotlin.jvm.internal.Intrinsics;


/**
 * Moves the pager to the index held by `initialPage`. Passing false asks for the jump without
 * smooth scrolling.
 */
public final class DeferredPageSelector implements Runnable {
    public final SearchResultFragment owner;

    public DeferredPageSelector(SearchResultFragment searchResultFragment) {
        this.owner = searchResultFragment;
    }

    @Override
    public final void run() {
        SearchResultFragment searchResultFragment = this.owner;
        TabPagerBinding3 tabPagerBinding3 = searchResultFragment.mBinding;
        Intrinsics.checkNotNull(tabPagerBinding3);
        int intValue = ((Number) searchResultFragment.getInitialPage().getValue()).intValue();
        tabPagerBinding3.pagerView.setCurrentItem(intValue, false);
    }
}

package app.found;

import app.ui.binding.TabPagerBinding3;

import Cb.n_2;
import nb.s_2;

/**
 * On each page selection the pager moves first, then refresh(false) runs, even when the chosen
 * page was already showing.
 */
public final class PageSelectHandler implements Bb.l_2 {
    public final SearchResultFragment owner;

    public PageSelectHandler(SearchResultFragment searchResultFragment) {
        this.owner = searchResultFragment;
    }

    @Override
    public final Object m(Object obj) {
        int intValue = ((Integer) obj).intValue();
        SearchResultFragment searchResultFragment = this.owner;
        TabPagerBinding3 tabPagerBinding3 = searchResultFragment.binding;
        n_2.c(tabPagerBinding3);
        tabPagerBinding3.pagerView.setCurrentItem(intValue);
        searchResultFragment.refresh(false);
        return s_2.a;
    }
}

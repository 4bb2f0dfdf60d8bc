/*
 * Handles a chosen search word: it writes the word into the bound SearchActivity's input view and
 * then calls showSearchResult with it.
 */
package app.hilt.ui;


import com.zhy.qianyan.ui.search.SearchActivity;

import app.ui.binding.SearchBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



public final class SearchWordCallback implements Function1 {
    public final SearchActivity activity;

    public SearchWordCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null word fails here, before any view is changed.
        Intrinsics.checkNotNullParameter(str, "word");
        SearchActivity searchActivity = this.activity;
        SearchBinding binding = searchActivity.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The input is filled before showSearchResult runs, so the visible text already matches
        // the word being searched.
        binding.inputView.setText(str);
        searchActivity.showSearchResult(str);
        return Unit.INSTANCE;
    }
}

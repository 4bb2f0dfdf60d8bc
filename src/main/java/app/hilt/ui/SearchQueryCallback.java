/*
 * Text-change callback for the search screen. When the query becomes null or blank, it shows the
 * empty view and hides the results view of the bound SearchActivity. Non-blank text returns at
 * once without touching any view.
 */
package app.hilt.ui;


import android.view.View;
import com.zhy.qianyan.ui.search.SearchActivity;

import app.ui.binding.SearchBinding;



import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;

public final class SearchQueryCallback implements Function4 {
    public final SearchActivity activity;

    public SearchQueryCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // Function4
    public final Object invoke(Object text, Object start, Object before, Object count) {
        // Arguments arrive boxed, as Kotlin passes them to a four-argument function, and only the
        // text decides the outcome: "  " counts as blank and switches the views, while "a" returns
        // early.
        CharSequence charSequence = (CharSequence) text;
        ((Integer) start).intValue();
        ((Integer) before).intValue();
        ((Integer) count).intValue();
        if (charSequence != null && !StringsKt.isBlank(charSequence)) {
            return Unit.INSTANCE;
        }
        // Blank query: show the empty view and hide the results
        SearchActivity searchActivity = this.activity;
        // mBinding is a Kotlin lateinit property, so reading it before the activity assigns it
        // throws UninitializedPropertyAccessException.
        SearchBinding binding = searchActivity.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding.emptyView.setVisibility(View.VISIBLE);
        SearchBinding currentBinding = searchActivity.mBinding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        currentBinding.resultView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}

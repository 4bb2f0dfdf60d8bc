/*
 * Handles one value for either the search screen or a share dialog, picked by `kind`. Kind 0 takes
 * a word, writes it into the search box and shows results for it. Every other kind unboxes a
 * number it does not use and finishes the activity hosting a ShareDialog.
 */
package app.found;

import app.chat.sticker.ShareDialog;
import app.ui.binding.SearchPageBinding;

import com.zhy.qianyan.ui.found.FoundSearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class SearchWordHandler implements Function1 {
    public final int kind;
    public final Object target;

    public SearchWordHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                int defaultType = FoundSearchActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(str, "word");
                FoundSearchActivity foundSearchActivity = (FoundSearchActivity) this.target;
                SearchPageBinding searchPageBinding = foundSearchActivity.mBinding;
                if (searchPageBinding != null) {
                    // Unlike ResultHandler kind 0, this path does not call
                    // insertOrUpdateSearchRecord, so tapping a record does not write history.
                    searchPageBinding.searchView.setText(str);
                    foundSearchActivity.showSearchResult(str);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            // requireActivity throws IllegalStateException if the dialog is no longer attached
            // when this runs.
            default:
                ((Number) obj).intValue();
                ((ShareDialog) this.target).requireActivity().finish();
                return Unit.INSTANCE;
        }
    }
}

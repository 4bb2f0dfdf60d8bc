/*
 * Handles a four-argument callback for FoundSearchActivity's search field. It uses only the text,
 * and unboxes the three numbers without keeping them. The activity's mBinding must be set before
 * the first call, or an uninitialized-property exception is thrown.
 */
package app.found;

import android.view.View;
import app.ui.binding.SearchPageBinding;

import com.zhy.qianyan.ui.found.FoundSearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class SearchSubmitHandler implements Function4 {
    public final FoundSearchActivity activity;

    public SearchSubmitHandler(FoundSearchActivity foundSearchActivity) {
        this.activity = foundSearchActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The three numbers are unboxed but unused. A null or non-Number value among them still
        // throws here.
        CharSequence str = (CharSequence) obj;
        ((Number) obj2).intValue();
        ((Number) obj3).intValue();
        ((Number) obj4).intValue();
        // Null text, or text accepted by StringsKt.isBlank, brings back the group view and hides
        // fragmentTop. Otherwise nothing changes here.
        if (str == null || StringsKt.isBlank(str)) {
            SearchPageBinding searchPageBinding = this.activity.mBinding;
            if (searchPageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // mBinding is null-checked again for the second view, so each access fails on its own
            // if the binding is missing.
            searchPageBinding.group.setVisibility(View.VISIBLE);
            SearchPageBinding searchPageBinding2 = this.activity.mBinding;
            if (searchPageBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            searchPageBinding2.fragmentTop.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}

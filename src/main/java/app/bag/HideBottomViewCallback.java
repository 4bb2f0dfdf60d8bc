/*
 * Handles the dismiss result of the dialog opened by BagFragmentCallback. A value of 0 reloads the
 * bag fragment with the filter list [1] and hides its hint view; any other value leaves the screen
 * as it is.
 */
package app.bag;

import android.view.View;

import app.ui.binding.SvgaListBinding;
import com.zhy.qianyan.ui.setting.bag.BagFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class HideBottomViewCallback implements Function1 {
    public final BagFragment fragment;

    public HideBottomViewCallback(BagFragment bagFragment) {
        this.fragment = bagFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Integer) obj).intValue() == 0) {
            this.fragment.getData(CollectionsKt.listOf(1));
            SvgaListBinding svgaListBinding = this.fragment.mBinding;
            if (svgaListBinding != null) {
                View view = svgaListBinding.hintView;
                Intrinsics.checkNotNullExpressionValue(view, "hintView");
                view.setVisibility(View.GONE);
            } else {
                // A null mBinding here means the binding was never initialized, which is reported
                // as an uninitialized-property error rather than ignored.
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

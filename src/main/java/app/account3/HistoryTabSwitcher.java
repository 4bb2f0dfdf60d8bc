/*
 * Moves the history screen's pager to the index it receives; invoking it with 2 selects the third
 * page.
 */
package app.account3;

import app.ui.binding.IndicatorPagerBinding;
import com.zhy.qianyan.ui.setting.account.HistoryActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryTabSwitcher implements Function1 {
    public final HistoryActivity activity;

    public HistoryTabSwitcher(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException when it is unboxed.
        int intValue = ((Integer) obj).intValue();
        IndicatorPagerBinding bindingIndicatorPager = this.activity.binding;
        // A null binding throws UninitializedPropertyAccessException named mBinding, so this must
        // run only after the activity has set its binding.
        if (bindingIndicatorPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        bindingIndicatorPager.pager.setCurrentItem(intValue);
        return Unit.INSTANCE;
    }
}

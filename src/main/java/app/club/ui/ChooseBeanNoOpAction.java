/*
 * Returns Unit.INSTANCE after checking its arguments, so it fits any slot typed as a two-argument
 * Kotlin function.
 */
package app.club.ui;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Callback that ignores the chosen position and item.
public final class ChooseBeanNoOpAction implements Function2 {
    @Override
    public final Object invoke(Object position, Object chooseBean) {
        ((Integer) position).intValue();
        // Throws if the item is null. A null or non-Integer position already throws at the
        // unboxing above.
        Intrinsics.checkNotNullParameter((ChooseBean) chooseBean, "<unused var>");
        return Unit.INSTANCE;
    }
}

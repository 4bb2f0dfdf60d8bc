/*
 * Accepts a Goods value and only returns Unit; a null argument makes checkNotNullParameter throw
 * instead.
 */
package app.dialog.personal;

import com.zhy.qianyan.core.data.model.Goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsCheckCallback implements Function1<Goods, Unit> {
    @Override
    public final Unit invoke(Goods it) {
        Intrinsics.checkNotNullParameter(it, "");
        return Unit.INSTANCE;
    }
}

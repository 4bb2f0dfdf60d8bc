/*
 * Function1 that checks its Scrap argument is not null, does nothing else and returns Unit.
 */
package app.scrap4;

import com.zhy.qianyan.core.data.model.Scrap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrapItemConsumer implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Scrap) p0, "it");
        return Unit.INSTANCE;
    }
}

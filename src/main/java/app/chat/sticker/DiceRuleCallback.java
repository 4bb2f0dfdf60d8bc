/*
 * Accepts a DiceRule, rejects null with checkNotNullParameter, and otherwise does nothing,
 * returning Unit as a no-op Function1 callback.
 */
package app.chat.sticker;

import com.zhy.qianyan.core.data.model.DiceRule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DiceRuleCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DiceRule) obj, "it");
        return Unit.INSTANCE;
    }
}

package sticker;

import com.zhy.qianyan.core.data.model.DiceRule;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The success callback of TalkPkFragment's dice play: it only null-checks the rule it receives,
 * since the view model's playSuccess event updates the screen.
 */
public final class TalkPkCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DiceRule) obj, "it");
        return Unit.INSTANCE;
    }
}

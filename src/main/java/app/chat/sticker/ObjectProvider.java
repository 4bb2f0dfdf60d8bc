/*
 * Returns a new DiceRuleAdapter on every call, so no two calls share an adapter.
 */
package app.chat.sticker;

import app.ui.adapter2.DiceRuleAdapter;
import kotlin.jvm.functions.Function0;

public final class ObjectProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new DiceRuleAdapter();
    }
}

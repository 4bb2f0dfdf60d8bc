package app.chat.sticker;

import app.ui.adapter2.DiceRuleAdapter;

public final class ObjectProvider implements Bb.a_2 {
    @Override
    public final Object c() {
        // Every call returns a new adapter; nothing is shared between callers.
        return new DiceRuleAdapter();
    }
}

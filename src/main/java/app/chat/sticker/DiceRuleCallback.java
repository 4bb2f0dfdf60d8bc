package app.chat.sticker;

import com.zhy.qianyan.core.data.model.DiceRule;

/**
 * Ignores the DiceRule it is given and returns without any other action.
 */
public final class DiceRuleCallback implements Bb.l_2 {
    @Override
    public final Object m(Object obj) {
        Cb.n_2.f((DiceRule) obj, "it");
        return nb.s_2.a;
    }
}

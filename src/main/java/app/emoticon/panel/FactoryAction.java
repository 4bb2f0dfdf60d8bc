/*
 * Zero-argument action chosen by kind. Kind 0 returns a new EmoticonAdapter; any other kind calls
 * ChargeDialogHelper.openRechargeUrl and returns Unit.
 */
package app.emoticon.panel;

import app.flags.ChargeDialogHelper;
import app.ui.adapter2.EmoticonAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;



public final class FactoryAction implements Function0 {
    public final int kind;

    public FactoryAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) { return new EmoticonAdapter(); }
        ChargeDialogHelper.openRechargeUrl();
        return Unit.INSTANCE;
    }
}

package app.emoticon.panel;

import app.flags.ChargeDialogHelper;
import app.ui.adapter2.EmoticonAdapter;

import Bb.a_2;

import nb.s_2;

public final class FactoryAction implements a_2 {
    public final int kind;

    public FactoryAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c() {
        if (this.kind == 0) { return new EmoticonAdapter(); }
        ChargeDialogHelper.openRechargeUrl();
        return s_2.a;
    }
}

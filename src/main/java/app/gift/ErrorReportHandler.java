package app.gift;

import base.Unit;

import Wc.LifecycleScopes;

import functions.Function2;

import intrinsics.Intrinsics;

public final class ErrorReportHandler implements Function2 {
    public final GiveGiftFragment fragment;

    public ErrorReportHandler(GiveGiftFragment giveGiftFragment) {
        this.fragment = giveGiftFragment;
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        int num = ((Integer) first).intValue();
        String err = (String) second;
        Intrinsics.checkNotNullParameter(err, "err");
        GiveGiftFragment giveGiftFragment = this.fragment;
        LifecycleScopes.getLifecycleScope(giveGiftFragment).d(new SendGiftFailureToast(giveGiftFragment, num, err, null));
        return Unit.INSTANCE;
    }
}

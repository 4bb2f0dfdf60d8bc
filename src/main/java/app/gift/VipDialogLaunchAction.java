package app.gift;

import base.Unit;

import Wc.BuildersKt;
import Wc.LifecycleScopes;

import app.dialog2.AlertDialogBuilder;

import functions.Function0;

public final class VipDialogLaunchAction implements Function0 {
    public final AlertDialogBuilder dialog;
    public final VipPurchaseFragment fragment;
    public final int position;

    public VipDialogLaunchAction(AlertDialogBuilder alertDialogBuilder, VipPurchaseFragment vipPurchaseFragment, int position) {
        this.dialog = alertDialogBuilder;
        this.fragment = vipPurchaseFragment;
        this.position = position;
    }

    @Override // functions.Function0
    public final Object invoke() {
        AlertDialogBuilder alertDialogBuilder = this.dialog;
        // Runs in the dialog's lifecycle scope, not the fragment's. The position is the only
        // selection data passed on.
        BuildersKt.launch(LifecycleScopes.getLifecycleScope(alertDialogBuilder), null, null, new RecordVipGiftFirst(alertDialogBuilder, this.fragment, this.position, null), 3);
        return Unit.INSTANCE;
    }
}

package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;

public final class ShareDialogSupplier implements Bb.a_2 {
    public final FragmentActivity activity;

    public ShareDialogSupplier(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object c() {
        ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
        // Same call and arguments as kind 1 of ActivityActionSupplier, but made on a stored
        // activity.
        ChargeDialogHelper.showMireRenDialog(this.activity, false, null, 6);
        return nb.s_2.a;
    }
}

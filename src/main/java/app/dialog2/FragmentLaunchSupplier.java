/*
 * Function0 that asks an action sheet fragment to show its common close dialog with argument 2,
 * then returns Unit; FragmentActionSupplier's kind 0 passes 1 instead.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentLaunchSupplier implements Function0 {
    public final ActionSheetFragment fragment;

    public FragmentLaunchSupplier(ActionSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.showCommonCloseDialog(2);
        return Unit.INSTANCE;
    }
}

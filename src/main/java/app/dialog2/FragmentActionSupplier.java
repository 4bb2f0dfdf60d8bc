/*
 * Function0 chosen by kind. Kind 0 asks an action sheet to show its common close dialog with
 * argument 1; any other kind refreshes a club rank fragment's adapter. Both return Unit.
 */
package app.dialog2;

import androidx.fragment.app.Fragment;

import app.club.ClubRankFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionSupplier implements Function0 {
    public final int kind;
    public final Fragment fragment;

    /**
     * Takes the fragment first and kind second, the reverse of the other kind-based classes here.
     */
    public FragmentActionSupplier(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((ActionSheetFragment) fragment).showCommonCloseDialog(1);
                return Unit.INSTANCE;
            default:
                ((ClubRankFragment) fragment).getAdapter().refresh();
                return Unit.INSTANCE;
        }
    }
}

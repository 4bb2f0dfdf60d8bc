package app.found;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Kind 0 supplies SearchResultFragment's `word`. Any other kind opens the charge dialog on the
 * target activity and returns Unit.INSTANCE.
 */
public final class FragmentArgProvider implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentArgProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((SearchResultFragment) this.target).word;
            default:
                ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                ChargeDialogHelper.INSTANCE.showMireRenDialog((FragmentActivity) this.target, false, null);
                return Unit.INSTANCE;
        }
    }
}

/*
 * One callback class serves two unrelated targets, the gift-or-VIP dialog and a load-state footer
 * adapter; the target's type must match the action id or the cast fails.
 */
package app.gift;

import android.os.BaseBundle;



import app.paging2.LoadStateFooterAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentActionHandler implements Function0 {
    public final int actionId;
    public final Object target;

    public FragmentActionHandler(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        // 0 reads the dialog's source id, anything else retries the adapter's load
        switch (this.actionId) {
            case 0:
                BaseBundle arguments = ((GiveGiftOrVipDialogFragment) this.target).getArguments();
                // Returns 0 both when the dialog has no arguments and when the bundle lacks the
                // source_id key, so callers cannot tell a missing id from an explicit 0.
                return Integer.valueOf(arguments != null ? arguments.getInt("source_id") : 0);
            default:
                ((LoadStateFooterAdapter) this.target).getOnRetry().invoke();
                return Unit.INSTANCE;
        }
    }
}

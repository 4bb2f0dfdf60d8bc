/*
 * Positive-button action for the VIP gift dialog; it starts the RecordVipGiftFirst coroutine with
 * the fragment and the selected price position.
 */
package app.gift;



import app.dialog2.AlertDialogBuilder;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class VipDialogLaunchAction implements Function0 {
    public final AlertDialogBuilder dialog;
    public final VipPurchaseFragment fragment;
    public final int position;

    public VipDialogLaunchAction(AlertDialogBuilder alertDialogBuilder, VipPurchaseFragment vipPurchaseFragment, int position) {
        this.dialog = alertDialogBuilder;
        this.fragment = vipPurchaseFragment;
        this.position = position;
    }

    @Override // Function0
    public final Object invoke() {
        AlertDialogBuilder alertDialogBuilder = this.dialog;
        // Runs in the dialog's lifecycle scope, so the coroutine is cancelled if the dialog's
        // lifecycle is destroyed before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(alertDialogBuilder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordVipGiftFirst(alertDialogBuilder, this.fragment, this.position, null));
        return Unit.INSTANCE;
    }
}

/*
 * Takes a numeric code and an error message and shows a SendGiftFailureToast in the give-gift
 * fragment once that fragment is started.
 */
package app.gift;




import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportHandler implements Function2 {
    public final GiveGiftFragment fragment;

    public ErrorReportHandler(GiveGiftFragment giveGiftFragment) {
        this.fragment = giveGiftFragment;
    }

    @Override // Function2
    public final Object invoke(Object first, Object second) {
        // The first argument must be an Integer and the second a non-null String; otherwise this
        // throws before anything is shown.
        int num = ((Integer) first).intValue();
        String err = (String) second;
        Intrinsics.checkNotNullParameter(err, "err");
        GiveGiftFragment giveGiftFragment = this.fragment;
        // launchWhenStarted holds the block until the fragment is at least STARTED, so a report
        // that arrives in the background waits.
        LifecycleOwnerKt.getLifecycleScope(giveGiftFragment).launchWhenStarted((scope, continuation) -> {
            new SendGiftFailureToast(giveGiftFragment, num, err).invokeSuspend();
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

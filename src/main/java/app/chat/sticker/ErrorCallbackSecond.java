/*
 * Error callback for the share dialog that works like ErrorCallback but launches SendFailureToastD
 * with the code and message once the dialog's lifecycle is started.
 */
package app.chat.sticker;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackSecond implements Function2 {
    public final ShareDialog dialog;

    public ErrorCallbackSecond(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object invoke(Object code, Object error) {
        int intValue = (Integer) code;
        String str = (String) error;
        // A null message throws before anything is launched, so no failure block runs.
        Intrinsics.checkNotNullParameter(str, "err");
        ShareDialog dialog = this.dialog;
        LifecycleOwnerKt.getLifecycleScope(dialog).launchWhenStarted(new ShareDialog.SendFailureToastD(dialog, intValue, str, null));
        return Unit.INSTANCE;
    }
}

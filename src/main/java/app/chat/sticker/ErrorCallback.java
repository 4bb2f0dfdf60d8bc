/*
 * Two-argument error callback for the share dialog. It unboxes an Integer code, requires a
 * non-null error message and launches SendFailureToastC on the dialog's lifecycle scope. With
 * launchWhenStarted the block runs only while the dialog is at least started.
 */
package app.chat.sticker;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallback implements Function2 {
    public final ShareDialog dialog;

    public ErrorCallback(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object invoke(Object code, Object error) {
        // A null or non-Integer code fails here, with NullPointerException or ClassCastException,
        // before any launch.
        int intValue = (Integer) code;
        String str = (String) error;
        Intrinsics.checkNotNullParameter(str, "err");
        ShareDialog dialog = this.dialog;
        LifecycleOwnerKt.getLifecycleScope(dialog).launchWhenStarted(new ShareDialog.SendFailureToastC(dialog, intValue, str, null));
        return Unit.INSTANCE;
    }
}

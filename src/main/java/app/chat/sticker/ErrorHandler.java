/*
 * Turns a (code, message) error callback into work on a ShareDialog. invoke unboxes the Integer
 * code and requires a non-null String message. It then launches SendFailureToastA with both values
 * in the dialog's lifecycle scope and returns Unit.
 */
package app.chat.sticker;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class ErrorHandler implements Function2 {
    public final ShareDialog dialog;

    public ErrorHandler(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int code = ((Integer) obj).intValue();
        String err = (String) obj2;
        // A null message throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(err, "err");
        ShareDialog shareDialog = this.dialog;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shareDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendFailureToastA(shareDialog, code, err, null));
        return Unit.INSTANCE;
    }
}

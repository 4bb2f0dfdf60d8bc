package app.barcode.scan;


import com.google.android.gms.tasks.Task;

import y.o0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the given resource once the task completes, whether it succeeded or failed.
 */
public final class CloseOnCompleteListener implements h4.c_2 {

    public final o0_2 closeable;

    public CloseOnCompleteListener(o0_2 closeable) {
        this.closeable = closeable;
    }

    @Override
    public final void onComplete(final Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        closeable.close();
    }
}

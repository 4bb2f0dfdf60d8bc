/*
 * Closes the given ImageProxy when the task completes, whether it succeeded or failed. This
 * releases the camera frame, which CameraX needs before it delivers the next one to the analyzer.
 */
package app.barcode.scan;


import com.google.android.gms.tasks.Task;

import androidx.camera.core.ImageProxy;
import com.google.android.gms.tasks.OnCompleteListener;
import kotlin.jvm.internal.Intrinsics;

public final class CloseOnCompleteListener implements OnCompleteListener {

    public final ImageProxy closeable;

    public CloseOnCompleteListener(ImageProxy closeable) {
        this.closeable = closeable;
    }

    @Override
    public final void onComplete(final Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        closeable.close();
    }
}

/*
 * Logs a failed task's exception message at debug level under the BarcodeScanningActivity tag, and
 * does nothing else.
 */
package app.barcode.scan;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(final Exception e) {
        Log.d("BarcodeScanningActivity", "Error: " + e.getMessage());
    }
}

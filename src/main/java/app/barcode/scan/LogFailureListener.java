package app.barcode.scan;

import android.util.Log;

/**
 * Failure callback that only logs the message at debug level; nothing is retried or shown.
 */
public final class LogFailureListener implements h4.d_2 {

    @Override
    public final void onFailure(final Exception e) {
        Log.d("BarcodeScanningActivity", "Error: " + e.getMessage());
    }
}

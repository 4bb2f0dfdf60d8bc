/*
 * Adapts a Task success callback to BarcodeResultsListener by forwarding the result object
 * unchanged, so scan results reach the list handler.
 */
package app.barcode.scan;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BarcodeSuccessListener implements OnSuccessListener {

    public final BarcodeResultsListener resultsListener;

    public BarcodeSuccessListener(final BarcodeResultsListener resultsListener) {
        this.resultsListener = resultsListener;
    }

    @Override
    public final void onSuccess(final Object actual) {
        resultsListener.invoke(actual);
    }
}

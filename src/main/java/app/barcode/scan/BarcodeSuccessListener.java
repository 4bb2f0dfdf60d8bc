package app.barcode.scan;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;

/**
 * Adapts a success callback to BarcodeResultsListener, passing the result object on unchanged for
 * it to cast.
 */
public final class BarcodeSuccessListener implements OnSuccessListener {

    public final BarcodeResultsListener resultsListener;

    public BarcodeSuccessListener(final BarcodeResultsListener resultsListener) {
        this.resultsListener = resultsListener;
    }

    @Override
    public final void onSuccess(final Object actual) {
        int REQUEST_CODE = BarCodeScanningActivity.REQUEST_CODE;
        resultsListener.invoke(actual);
    }
}

package app.barcode.scan;

import Bb.l_2;

import Cb.n_2;

import android.view.View;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;

import nb.s_2;

/**
 * Click handler that finishes the scanning activity.
 */
public final class BarcodeCloseListener implements l_2 {
    public final BarCodeScanningActivity activity;

    public BarcodeCloseListener(BarCodeScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(final Object value) {
        View it = (View) value;
        BarCodeScanningActivity scanningActivity = activity;
        int REQUEST_CODE = BarCodeScanningActivity.REQUEST_CODE;
        // A null view fails this check, and then finish is never reached.
        n_2.f(it, "it");
        scanningActivity.finish();
        return s_2.a;
    }
}

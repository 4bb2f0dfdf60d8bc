/*
 * Click handler that null-checks the clicked view and then closes the barcode scanning activity
 * with finish. It returns Unit so it can be passed where a Kotlin one-argument function is
 * expected.
 */
package app.barcode.scan;



import android.view.View;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class BarcodeCloseListener implements Function1 {
    public final BarCodeScanningActivity activity;

    public BarcodeCloseListener(BarCodeScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object value) {
        View it = (View) value;
        BarCodeScanningActivity scanningActivity = activity;
        Intrinsics.checkNotNullParameter(it, "it");
        scanningActivity.finish();
        return Unit.INSTANCE;
    }
}

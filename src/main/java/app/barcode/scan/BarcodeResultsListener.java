/*
 * Handles the list of barcodes found in a picked image. If any were found, the first goes to a
 * BarcodeResultJob launched in the activity's lifecycle scope and the scanner is closed. If the
 * list is empty, a toast asks the user to try again.
 */
package app.barcode.scan;



import app.toast.ToastUtils;


import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;

import java.util.List;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class BarcodeResultsListener implements Function1 {

    public final BarCodeScanningActivity activity;
    public final BarcodeScanner scanner;

    public BarcodeResultsListener(final BarCodeScanningActivity activity, final BarcodeScanner scanner) {
        this.activity = activity;
        this.scanner = scanner;
    }

    @Override
    public final Object invoke(final Object values) {
        List barCode = (List) values;
        int size = barCode.size();
        BarCodeScanningActivity activity1 = activity;
        // Only index 0 is used when several barcodes are found. The scanner is closed only on this
        // branch, not after an empty result.
        if (size > 0) {
            Object obj = barCode.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            Barcode barCode1 = (Barcode) obj;
            activity1.getClass();
            LifecycleOwnerKt.getLifecycleScope(activity1).launchWhenStarted(new BarcodeResultJob(barCode1, activity1, null));
            scanner.close();
        }
        else {
            ToastUtils.showToast(activity1, "二维码识别失败，请重试~");
        }
        return Unit.INSTANCE;
    }
}

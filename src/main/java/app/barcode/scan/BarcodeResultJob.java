package app.barcode.scan;

import android.app.Activity;
import android.content.Intent;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Run once the scanning screen is started: hands the code's text back to the screen's caller as
 * "result" and closes the screen.
 */
public final class BarcodeResultJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Barcode barcode;
    public final BarCodeScanningActivity activity;

    public BarcodeResultJob(Barcode barcode, BarCodeScanningActivity activity, Continuation<? super Unit> continuation) {
        this.barcode = barcode;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", barcode.getRawValue()));
        activity.finish();
        return Unit.INSTANCE;
    }
}

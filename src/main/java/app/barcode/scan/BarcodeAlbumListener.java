/*
 * Click handler that asks PermissionRequester for permissions on behalf of the scanning activity,
 * passing it an ImagePickCallback to act on the result. It returns Unit so it can be used as a
 * Kotlin one-argument function.
 */
package app.barcode.scan;



import app.flags.PermissionRequester;
import app.message.ImagePickCallback;

import android.view.View;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class BarcodeAlbumListener implements Function1 {
    public final BarCodeScanningActivity activity;

    public BarcodeAlbumListener(BarCodeScanningActivity activity) {
        this.activity = activity;
    }
    @Override
    public final Object invoke(final Object actual) {
        View it = (View) actual;
        BarCodeScanningActivity scanningActivity = activity;
        // The view is null-checked before any request, so a null view throws instead of starting
        // the permission flow.
        Intrinsics.checkNotNullParameter(it, "it");
        PermissionRequester.INSTANCE.requestPermissions(scanningActivity, 1, false, false, new ImagePickCallback(scanningActivity, 1));
        return Unit.INSTANCE;
    }
}

package app.barcode.scan;

import Bb.l_2;

import Cb.n_2;

import app.flags.PermissionRequester;
import app.message.ImagePickCallback;

import android.view.View;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;

import nb.s_2;

/**
 * Click handler that opens the image picker by way of a permission request on the scanning
 * activity.
 */
public final class BarcodeAlbumListener implements l_2 {
    public final BarCodeScanningActivity activity;

    public BarcodeAlbumListener(BarCodeScanningActivity activity) {
        this.activity = activity;
    }
    @Override
    public final Object m(final Object actual) {
        View it = (View) actual;
        BarCodeScanningActivity scanningActivity = activity;
        int REQUEST_CODE = BarCodeScanningActivity.REQUEST_CODE;
        n_2.f(it, "it");
        final nb.n_2 lazy = PermissionRequester.storagePermissions;
        // Request code 1 with both flags false; ImagePickCallback gets the same activity and the
        // code 1.
        PermissionRequester.requestPermissions(scanningActivity, 1, false, false, new ImagePickCallback(scanningActivity, 1));
        return s_2.a;
    }
}

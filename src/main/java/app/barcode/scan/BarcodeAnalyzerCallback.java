/*
 * Receives a detected barcode with the analysed image's width and height, stops the camera, maps
 * the barcode's box from image pixels to overlay pixels and draws it, then launches a
 * BarcodeResultJob in the activity's lifecycle scope. The scale factors are stored on the activity
 * through setScaleX and setScaleY and read back right after to build the rectangle, so they must
 * be set before drawing.
 */
package app.barcode.scan;




import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.binding.ActivityBarCodeScanningBinding;

import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.mlkit.vision.barcode.common.Barcode;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;
import com.zhy.qianyan.utils.scan.ScanOverlay;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


public final class BarcodeAnalyzerCallback implements Function3 {

    public final ProcessCameraProvider camera;
    public final BarCodeScanningActivity activity;

    public BarcodeAnalyzerCallback(ProcessCameraProvider camera, BarCodeScanningActivity activity) {
        this.camera = camera;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object barcodeValue, final Object imageWidthValue, final Object imageHeightValue) {
        Barcode barCode = (Barcode) barcodeValue;
        int imageWidth = (Integer) imageWidthValue;
        final int imageHeight = (Integer) imageHeightValue;
        Intrinsics.checkNotNullParameter(barCode, "barcode");
        // Unbinding every use case ends preview and analysis, so no later frames are analysed
        // after this hit.
        camera.unbindAll();
        final BarCodeScanningActivity scanningActivity = activity;
        Configuration configuration = scanningActivity.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        // In portrait the code treats the image axes as swapped against the overlay: overlay
        // height is divided by image width and overlay width by image height. For example, a
        // 1080x1920 overlay over a 1280x720 image gives scaleY 1920/1280 = 1.5 and scaleX 1080/720
        // = 1.5.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityBarCodeScanningBinding binding = scanningActivity.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            scanningActivity.setScaleY((float) ((ScanOverlay) binding.scanOverlay).getHeight() / imageWidth);
            ActivityBarCodeScanningBinding binding1 = scanningActivity.mBinding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            scanningActivity.setScaleX((float) ((ScanOverlay) binding1.scanOverlay).getWidth() / imageHeight);
        }
        else {
            // Otherwise the axes match, e.g. a 1920x1080 overlay over a 1280x720 image gives 1.5
            // both ways. The float cast makes this float division, so a zero image size yields
            // Infinity rather than an exception.
            ActivityBarCodeScanningBinding binding = scanningActivity.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            scanningActivity.setScaleY((float) ((ScanOverlay) binding.scanOverlay).getHeight() / imageHeight);
            ActivityBarCodeScanningBinding binding1 = scanningActivity.mBinding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            scanningActivity.setScaleX((float) ((ScanOverlay) binding1.scanOverlay).getWidth() / imageWidth);
        }
        Rect rect = barCode.getBoundingBox();
        // The bounding box may be null; then nothing is drawn, but the result job still launches.
        if (rect != null) {
            ActivityBarCodeScanningBinding bd = scanningActivity.mBinding;
            if (bd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // Each edge is scaled on its own axis, e.g. left 100 with scaleX 1.5 becomes 150.0.
            RectF rectF = new RectF(rect.left * scanningActivity.getScaleX(), rect.top * scanningActivity.getScaleY(), rect.right * scanningActivity.getScaleX(), rect.bottom * scanningActivity.getScaleY());
            ((ScanOverlay) bd.scanOverlay).drawBarcodeRect(rectF);
        }
        // launchWhenStarted holds the job until the activity is at least STARTED.
        LifecycleOwnerKt.getLifecycleScope(scanningActivity).launchWhenStarted(new BarcodeResultJob(barCode, scanningActivity, null));
        return Unit.INSTANCE;
    }
}

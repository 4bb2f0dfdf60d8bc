/*
 * Runs once the camera provider future is ready. It reads the overlay size, builds a preview shown
 * in the PreviewView and an image analysis use case that feeds BarcodeAnalyzer, and binds both to
 * the activity's lifecycle on the back camera. Analysis runs on its own single-thread executor.
 * That executor is shut down on ON_DESTROY, or right away if the activity is already destroyed
 * when binding. The analyzer's callback gets the same provider so it can unbind everything after a
 * hit.
 */
package app.barcode.scan;

import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.flags.ReminderToasts;
import app.ui.binding.ActivityBarCodeScanningBinding;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;
import com.zhy.qianyan.utils.scan.ScanOverlay;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class CameraStarter implements Runnable {

    public final BarCodeScanningActivity activity;

    public CameraStarter(BarCodeScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            BarCodeScanningActivity barCodeScanningActivity = activity;
            // The future and binding are late-initialised fields on the activity; reading them
            // before they are set throws UninitializedPropertyAccessException.
            ListenableFuture<ProcessCameraProvider> future = barCodeScanningActivity.cameraProviderFuture;
            if (future == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                throw null;
            }
            // get blocks the calling thread if the provider is not yet available.
            ProcessCameraProvider cameraProvider = future.get();
            Intrinsics.checkNotNull(cameraProvider);
            ActivityBarCodeScanningBinding binding = barCodeScanningActivity.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The overlay's current size becomes the target analysis resolution, so the overlay
            // must already be laid out; before layout this gives Size(0, 0).
            int width = ((ScanOverlay) binding.scanOverlay).getWidth();
            ActivityBarCodeScanningBinding binding1 = barCodeScanningActivity.mBinding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            int height = ((ScanOverlay) binding1.scanOverlay).getHeight();
            Preview previewUseCase = new Preview.Builder().build();
            ActivityBarCodeScanningBinding binding2 = barCodeScanningActivity.mBinding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            previewUseCase.setSurfaceProvider(((PreviewView) binding2.previewView).getSurfaceProvider());
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            // Without a back camera nothing is bound and a toast is shown instead.
            if (cameraProvider.hasCamera(cameraSelector)) {
                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so each
                // analysis gets the newest frame.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().setTargetResolution(new Size(width, height))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The analysis thread is shut down when the activity is destroyed.
                barCodeScanningActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            executor.shutdown();
                        }
                    }
                });
                BarcodeAnalyzer barcodeAnalyzer = new BarcodeAnalyzer(new BarcodeAnalyzerCallback(cameraProvider, barCodeScanningActivity));
                imageAnalysis.setAnalyzer(executor, barcodeAnalyzer);
                // Binding is skipped for a destroyed activity. The executor is then shut down
                // here, since an observer added to an already destroyed lifecycle cannot rely on
                // receiving ON_DESTROY.
                if (!barCodeScanningActivity.isDestroyed()) {
                    // The bound camera is kept on the activity.
                    barCodeScanningActivity.setCamera(cameraProvider.bindToLifecycle(barCodeScanningActivity, cameraSelector, imageAnalysis, previewUseCase));
                } else {
                    executor.shutdown();
                }
            } else {
                ReminderToasts.showShortToast(2131951845);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the camera provider future without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}

package app.barcode.scan;

import B.E_2;
import B.F0_2;
import B.H0_2;
import B.k0_2;
import B.n0_2;
import B.o0_2;
import B.r0_2;


import android.util.Size;

import androidx.camera.core.l_2;
import androidx.camera.core.p_2;
import androidx.camera.view.PreviewView;

import app.flags.ReminderToasts;
import app.ui.binding.ActivityBarCodeScanningBinding;

import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;
import com.zhy.qianyan.utils.scan.ScanOverlay;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import y.F_2;
import y.o_2;
import y.r_2;
import y.x_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds preview and image analysis to the scanning activity once the camera provider future is
 * ready.
 */
public final class CameraStarter implements Runnable {

    public final BarCodeScanningActivity activity;

    public CameraStarter(BarCodeScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            int cameraMode = 0;
            BarCodeScanningActivity barCodeScanningActivity = activity;
            G.b_2 future = barCodeScanningActivity.cameraProviderFuture;
            if (future == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                throw null;
            }
            // get() blocks if the future is not yet done; its checked exceptions reach sneakyThrow
            // unchanged.
            O.g_2 cameraProvider = (O.g_2) future.get();
            Intrinsics.checkNotNull(cameraProvider);
            ActivityBarCodeScanningBinding binding = barCodeScanningActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The overlay's size becomes the analysis target size; before layout both values are
            // 0.
            int width = ((ScanOverlay) binding.scanOverlay).getWidth();
            ActivityBarCodeScanningBinding binding1 = barCodeScanningActivity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            int height = ((ScanOverlay) binding1.scanOverlay).getHeight();
            l_2.a_2 previewBuilder = new l_2.a_2();
            H0_2 previewConfig = new H0_2(F0_2.G(previewBuilder.a));
            n0_2.f(previewConfig);
            l_2 previewUseCase = new l_2(previewConfig);
            previewUseCase.o = l_2.t;
            ActivityBarCodeScanningBinding binding2 = barCodeScanningActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // Preview frames are drawn into the PreviewView's surface provider.
            previewUseCase.G(((PreviewView) binding2.previewView).getSurfaceProvider());
            LinkedHashSet<o_2> cameraFilters = new LinkedHashSet<>();
            cameraFilters.add(new r0_2(1));
            r_2 cameraSelector = new r_2(0);
            cameraSelector.a = cameraFilters;
            int canResolveCameraSelector = 0;
            // If resolving the selector against the available cameras throws
            // IllegalArgumentException, nothing is bound and a toast is shown instead.
            try {
                cameraSelector.d(cameraProvider.d.a.a());
                canResolveCameraSelector = 1;
            } catch (IllegalArgumentException e) {
            }
            if (canResolveCameraSelector != 0) {
                androidx.camera.core.e_2.b_2 imageAnalysisBuilder = new androidx.camera.core.e_2.b_2();
                Size size = new Size(width, height);
                B.d_2 resolutionOption = o0_2.i;
                imageAnalysisBuilder.a.K(resolutionOption, size);
                B.d_2 strategyOption = k0_2.C;
                Integer strategy = 0;
                imageAnalysisBuilder.a.K(strategyOption, strategy);
                k0_2 analysisConfig = new k0_2(F0_2.G(imageAnalysisBuilder.a));
                n0_2.f(analysisConfig);
                androidx.camera.core.e_2 imageAnalysis = new androidx.camera.core.e_2(analysisConfig);
                // A dedicated single thread runs the analyzer, so frames are handled one at a time
                // and never on the main thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                BarcodeAnalyzer barcodeAnalyzer = new BarcodeAnalyzer(new BarcodeAnalyzerCallback(cameraProvider, barCodeScanningActivity));
                // The analyzer is swapped under imageAnalysis.o. When none was set before, the use
                // case is marked ACTIVE and p() runs before the new analyzer is stored.
                synchronized (imageAnalysis.o) {
                    imageAnalysis.n.i(executor, new F_2(barcodeAnalyzer));
                    if (imageAnalysis.p == null) {
                        imageAnalysis.c = p_2.b_2.ACTIVE;
                        imageAnalysis.p();
                    }
                    imageAnalysis.p = barcodeAnalyzer;
                }
                // Binding is skipped if the activity was destroyed while the future was pending.
                if (!barCodeScanningActivity.isDestroyed()) {
                    p_2[] useCases = {imageAnalysis, previewUseCase};
                    x_2 cameraX = cameraProvider.d;
                    if (cameraX != null) {
                        E_2 config = cameraX.f;
                        if (config == null) {
                            throw new IllegalStateException("CameraX not initialized yet.");
                        }
                        // cameraMode stays 0 when cameraX is null, and mode 2 is rejected just
                        // below.
                        cameraMode = config.d().e;
                    }
                    if (cameraMode == 2) {
                        throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
                    }
                    cameraProvider.c(1);
                    // The bound camera is kept on the activity. A null third argument and an empty
                    // list are passed with the two use cases.
                    barCodeScanningActivity.camera = cameraProvider.a(barCodeScanningActivity, cameraSelector, null, Collections.emptyList(), useCases);
                }
            } else {
                ReminderToasts.showShortToast(2131951845);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves run() as it is, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the camera provider future without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.barcode.scan;

import android.media.Image;

import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * Scans each camera frame for a code; the first code of a frame goes to onFound with the frame's
 * width and height. Each frame is closed once its scan completes, so the next one is delivered.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {

    public final Function3 onFound;
    public final BarcodeScanner scanner = BarcodeScanning.getClient();

    public BarcodeAnalyzer(Function3 onFound) {
        this.onFound = onFound;
    }

    @Override
    @ExperimentalGetImage
    public void analyze(ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        if (image == null) {
            imageProxy.close();
            return;
        }
        scanner.process(InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees()))
                .addOnSuccessListener(codes -> {
                    List<Barcode> barcodes = codes;
                    if (!barcodes.isEmpty()) {
                        onFound.invoke(barcodes.get(0), imageProxy.getWidth(), imageProxy.getHeight());
                    }
                })
                .addOnFailureListener(new LogFailureListener())
                .addOnCompleteListener(new CloseOnCompleteListener(imageProxy));
    }
}

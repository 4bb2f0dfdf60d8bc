/*
 * Takes a picked image path, loads it as a bitmap, and turns it upright using its EXIF
 * orientation. The bitmap is then handed to ML Kit barcode scanning, and results are delivered on
 * the main thread to listeners bound to the scanning activity. Kind 0 returns at once, while any
 * other kind runs the scan. Checked exceptions from loading escape invoke unchecked through
 * sneakyThrow.
 */
package app.message;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.utils.scan.BarCodeScanningActivity;

import app.barcode.scan.BarcodeResultsListener;
import app.barcode.scan.BarcodeSuccessListener;
import app.barcode.scan.LogFailureListener;
import android.util.Log;
import androidx.exifinterface.media.ExifInterface;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import java.util.Objects;
import java.util.concurrent.Executor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ImagePickCallback implements Function1 {
    /**
     * 0 returns Unit immediately; every other value runs the scan path.
     */
    public final int kind;
    /**
     * Must be a BarCodeScanningActivity for the scan path, which casts it without checking.
     */
    public final BaseActivity activity;

    public ImagePickCallback(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object value) {
        // The outer catch rethrows every Throwable unchanged, so IOExceptions from loading the
        // bitmap reach the caller even though invoke declares none.
        try {
            Matrix matrix;
            switch (this.kind) {
                case 0:
                    // Filled another build of PreviewPictureActivity (its image adapter and empty
                    // state), which this screen lacks; nothing builds this kind.
                    return Unit.INSTANCE;
                default:
                    // The picker hands over the one picked path.
                    String[] selectedPaths = {(String) value};
                    int scanFlag = BarCodeScanningActivity.SCAN_FLAG;
                    Intrinsics.checkNotNullParameter(selectedPaths, "it");
                    if (selectedPaths.length != 0) {
                        // The path is wrapped as a file: Uri, so the scheme test below passes and
                        // EXIF reading is attempted.
                        Uri fromFile = Uri.fromFile(new File(selectedPaths[0]));
                        BarCodeScanningActivity barCodeScanningActivity = (BarCodeScanningActivity) this.activity;
                        // Null inputs are rejected with these messages before any I/O starts.
                        Objects.requireNonNull(barCodeScanningActivity, "Please provide a valid Context");
                        Objects.requireNonNull(fromFile, "Please provide a valid imageUri");
                        ContentResolver contentResolver = barCodeScanningActivity.getContentResolver();
                        Bitmap bitmap;
                        try {
                            // getBitmap decodes the full image; a missing file raises
                            // FileNotFoundException, which is logged and rethrown below.
                            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, fromFile);
                            if (bitmap == null) {
                                throw new IOException("The image Uri could not be resolved.");
                            }
                            // 0 is kept when EXIF cannot be read; it matches no case below, so no
                            // transform is applied.
                            int orientation = 0;
                            if ("content".equals(fromFile.getScheme()) || "file".equals(fromFile.getScheme())) {
                                ExifInterface exifReader = null;
                                // try-with-resources closes the stream even if constructing the
                                // ExifInterface throws.
                                try (InputStream openInputStream = contentResolver.openInputStream(fromFile)) {
                                    if (openInputStream != null) {
                                        exifReader = new ExifInterface(openInputStream);
                                    }
                                } catch (IOException e) {
                                    // A failure to read metadata is only logged, and scanning
                                    // continues with orientation 0.
                                    Log.e("MLKitImageUtils", "failed to open file to read rotation meta data: ".concat(String.valueOf(fromFile)), e);
                                }
                                if (exifReader != null) {
                                    // A file without the tag yields 1, the EXIF normal
                                    // orientation, which also falls to the no-transform default.
                                    orientation = exifReader.getAttributeInt("Orientation", 1);
                                }
                            }
                            // Turn the EXIF orientation into the transform that shows the image upright.
                            Matrix matrix2 = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Example: orientation 6 rotates the image 90 degrees clockwise, so a
                            // 4000x3000 bitmap becomes 3000x4000. Cases 5 and 7 rotate and then
                            // mirror horizontally, because postScale after postRotate applies the
                            // mirror last.
                            switch (orientation) {
                                case 2:
                                    matrix2.postScale(-1.0f, 1.0f);
                                    matrix = matrix2;
                                    break;
                                case 3:
                                    matrix2.postRotate(180.0f);
                                    matrix = matrix2;
                                    break;
                                case 4:
                                    matrix2.postScale(1.0f, -1.0f);
                                    matrix = matrix2;
                                    break;
                                case 5:
                                    matrix2.postRotate(90.0f);
                                    matrix2.postScale(-1.0f, 1.0f);
                                    matrix = matrix2;
                                    break;
                                case 6:
                                    matrix2.postRotate(90.0f);
                                    matrix = matrix2;
                                    break;
                                case 7:
                                    matrix2.postRotate(-90.0f);
                                    matrix2.postScale(-1.0f, 1.0f);
                                    matrix = matrix2;
                                    break;
                                case 8:
                                    matrix2.postRotate(-90.0f);
                                    matrix = matrix2;
                                    break;
                                default:
                                    // Orientations 0 and 1, and any unknown value, leave matrix
                                    // null so the decoded bitmap is used as is.
                                    matrix = null;
                                    break;
                            }
                            if (matrix != null) {
                                // createBitmap can return the source object itself, so the old
                                // bitmap is recycled only when a distinct one came back; filter
                                // true smooths the rotated pixels.
                                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                if (bitmap != createBitmap) {
                                    bitmap.recycle();
                                    bitmap = createBitmap;
                                } else {
                                    bitmap = createBitmap;
                                }
                            }
                        } catch (FileNotFoundException e) {
                            Log.e("MLKitImageUtils", "Could not open file: ".concat(String.valueOf(fromFile)), e);
                            throw e;
                        }
                        // Rotation 0 is passed because the pixels were already turned upright
                        // above.
                        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
                        // A new scanner client is obtained for each pick and handed to
                        // BarcodeResultsListener together with the activity.
                        BarcodeScanner detector = BarcodeScanning.getClient();
                        Task process = detector.process(inputImage);
                        BarcodeResultsListener barcodeResultsListener = new BarcodeResultsListener(barCodeScanningActivity, detector);
                        BarcodeSuccessListener successListener = new BarcodeSuccessListener(barcodeResultsListener);
                        process.getClass();
                        // Both listeners run on the main-thread executor, so their work runs on
                        // the UI thread.
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        process.addOnSuccessListener(executor, successListener);
                        // A failed scan goes only to LogFailureListener; nothing in this method
                        // reports it to the user.
                        process.addOnFailureListener(executor, new LogFailureListener());
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them on invoke.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

// Stand-in for ML Kit's BarcodeScanner: decodes with ZXing on a background thread and completes
// the task with the codes found (an empty list when there is none).
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes each image with ZXing on one background thread, trying harder; a result holds at most
 * one barcode, where ML Kit reports every barcode it finds in the image.
 */
public class BarcodeScanner implements Closeable {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(executor, () -> decode(image));
    }

    private static List<Barcode> decode(InputImage image) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(image.source)), hints);
            return Collections.singletonList(new Barcode(result.getText(), bounds(result.getResultPoints())));
        } catch (NotFoundException e) {
            return new ArrayList<>();
        }
    }

    private static Rect bounds(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        Rect rect = new Rect((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
        for (ResultPoint point : points) {
            rect.union((int) point.getX(), (int) point.getY());
        }
        return rect;
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}

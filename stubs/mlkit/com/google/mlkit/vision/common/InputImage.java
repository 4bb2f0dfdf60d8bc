// Stand-in for ML Kit's InputImage (the barcode scanner's decoder is native Android code that
// cannot run on this host): holds the image's luminance, taken from a bitmap or a camera frame's
// Y plane, for the ZXing decoder that BarcodeScanner hands on to.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class InputImage {
    public final LuminanceSource source;

    private InputImage(LuminanceSource source) {
        this.source = source;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new InputImage(new RGBLuminanceSource(width, height, pixels));
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        byte[] luminance = new byte[buffer.remaining()];
        buffer.get(luminance);
        int rowStride = plane.getRowStride();
        return new InputImage(new PlanarYUVLuminanceSource(luminance, rowStride, luminance.length / rowStride,
                0, 0, image.getWidth(), image.getHeight(), false));
    }
}

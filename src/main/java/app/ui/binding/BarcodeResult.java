/*
 * Adapts the barcode object passed to the first constructor to BarcodeInfo. Each getter reads a
 * value straight from that object, and getBoundingBox derives a box from its point array.
 */
package app.ui.binding;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import barcode.BarcodeInfo;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsm;
import com.zhy.qianyan.view.LikeView;

public final class BarcodeResult implements BarcodeInfo {
    /**
     * Typed Object so either constructor can fill it; each getter casts it back to zzsm.
     */
    public final Object barcode;

    public BarcodeResult(zzsm barcode) {
        this.barcode = barcode;
    }

    /**
     * Takes the minimum and maximum of x and y over all points, so (3,5), (10,2) and (7,9) give
     * Rect(3, 2, 10, 9). Returns null when there is no point array, and an empty array leaves the
     * starting extremes in place.
     */
    @Override
    public Rect getBoundingBox() {
        Point[] points = ((zzsm) this.barcode).e;
        if (points == null) {
            return null;
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Point point : points) {
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }
        return new Rect(left, top, right, bottom);
    }

    @Override
    public String getValue() {
        return ((zzsm) this.barcode).c;
    }

    @Override
    public int getValueType() {
        return ((zzsm) this.barcode).f;
    }

    /**
     * Returns the same array the bounding box is built from, not a copy.
     */
    @Override
    public Point[] getCornerPoints() {
        return ((zzsm) this.barcode).e;
    }

    @Override
    public int getFormat() {
        return ((zzsm) this.barcode).a;
    }

    public BarcodeResult(ConstraintLayout rootView, LikeView likeView) {
        this.barcode = likeView;
    }
}

package com.zhy.qianyan.scrap.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shows a picture, turned and mirrored as asked, with a crop frame of the chosen shape on it that
 * the finger moves; startCrop writes the part inside the frame to a PNG file.
 */
public class CropImageView extends View {

    public enum CropMode {
        FIT_IMAGE(0), FREE(0), SQUARE(1f), RATIO_4_3(4f / 3), RATIO_3_4(3f / 4), RATIO_16_9(16f / 9),
        RATIO_9_16(9f / 16), RATIO_3_2(3f / 2), RATIO_2_3(2f / 3), FIXED_RATIO(0);

        final float ratio;

        CropMode(float ratio) {
            this.ratio = ratio;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap source;
    private int degrees;
    private boolean mirror;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int fixedX = 1;
    private int fixedY = 1;
    /** The frame in the turned picture's pixels. */
    private final RectF frame = new RectF();
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    public void startLoad(Uri uri, ImageSdkLoadCallback callback) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            callback.onError();
            return;
        }
        resetFrame();
        callback.onSuccess();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setFixedXRatio(int x) {
        fixedX = x;
    }

    public void setFixedYRatio(int y) {
        fixedY = y;
    }

    public void flipMirror() {
        mirror = !mirror;
        resetFrame();
    }

    public boolean isMirror() {
        return mirror;
    }

    public void rotateImage(RotateDegrees rotate) {
        degrees = (degrees + rotate.degrees + 360) % 360;
        resetFrame();
    }

    /** The crop frame, in the pixels of the picture as it is shown (turned and mirrored). */
    public RectF getCropRect() {
        return new RectF(frame);
    }

    /** Writes the part of the shown picture inside rect to file as PNG; false if it could not. */
    public boolean startCrop(File file, RectF rect) throws Exception {
        Bitmap shown = shownBitmap();
        if (shown == null) {
            return false;
        }
        Bitmap cropped = Bitmap.createBitmap(shown, Math.round(rect.left), Math.round(rect.top),
                Math.max(1, Math.round(rect.width())), Math.max(1, Math.round(rect.height())));
        try (FileOutputStream out = new FileOutputStream(file)) {
            return cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap shownBitmap() {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** The largest frame of the mode's shape, centred on the picture. */
    private void resetFrame() {
        if (source == null) {
            return;
        }
        boolean turned = degrees % 180 != 0;
        float w = turned ? source.getHeight() : source.getWidth();
        float h = turned ? source.getWidth() : source.getHeight();
        float ratio = cropMode == CropMode.FIXED_RATIO ? (float) fixedX / fixedY : cropMode.ratio;
        float fw = w;
        float fh = h;
        if (ratio > 0) {
            if (w / h > ratio) {
                fw = h * ratio;
            } else {
                fh = w / ratio;
            }
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    /** The scale from picture pixels to view pixels, and the picture's offset in the view. */
    private float[] fit(float w, float h) {
        float scale = Math.min(getWidth() / w, getHeight() / h);
        return new float[]{scale, (getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap shown = shownBitmap();
        if (shown == null || getWidth() == 0) {
            return;
        }
        float[] f = fit(shown.getWidth(), shown.getHeight());
        RectF dst = new RectF(f[1], f[2], f[1] + shown.getWidth() * f[0], f[2] + shown.getHeight() * f[0]);
        canvas.drawBitmap(shown, null, dst, null);
        RectF box = new RectF(f[1] + frame.left * f[0], f[2] + frame.top * f[0], f[1] + frame.right * f[0], f[2] + frame.bottom * f[0]);
        canvas.drawRect(dst.left, dst.top, dst.right, box.top, shadePaint);
        canvas.drawRect(dst.left, box.bottom, dst.right, dst.bottom, shadePaint);
        canvas.drawRect(dst.left, box.top, box.left, box.bottom, shadePaint);
        canvas.drawRect(box.right, box.top, dst.right, box.bottom, shadePaint);
        canvas.drawRect(box, framePaint);
    }

    /** Dragging moves the frame, which stays on the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean turned = degrees % 180 != 0;
            float w = turned ? source.getHeight() : source.getWidth();
            float h = turned ? source.getWidth() : source.getHeight();
            float scale = fit(w, h)[0];
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            dx = Math.max(-frame.left, Math.min(w - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(h - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}

package com.zhy.qianyan.view.cropper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.crop.CropCallback;
import app.crop.ErrorNotifyTask;
import app.crop.ImageLoadTask;

/**
 * The crop screen's view: draws the loaded image turned by angle, scaled to fit and mirrored when
 * flipped, with a frame over the part to keep. The frame keeps the ratio of the crop mode; a drag
 * near a corner resizes it, a drag inside moves it, always within the image. The image is loaded
 * by ImageLoadTask on executor and handed back through handler; the crop is cut from the view's
 * drawing with the overlay hidden (cropStartCoroutine).
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), FREE(0, 0), SQUARE(1, 1), RATIO_2_3(2, 3), RATIO_3_2(3, 2), RATIO_3_4(3, 4),
        RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9), FIXED_RATIO(0, 0);

        final int width;
        final int height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final long ROTATE_DURATION = 200;

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CropCallback loadCallback;
    public Uri sourceUri;
    public boolean isLoading;
    public boolean isAnimating;
    public boolean isFlipped;
    public boolean showOverlay = true;
    /** Degrees the image is turned by, and the scale from the bitmap's pixels to the view's. */
    public float angle;
    public float scale = 1f;
    public int exifRotation;
    public int outputMaxWidth;
    public int outputMaxHeight;
    public int originalWidth;
    public int originalHeight;
    public int viewWidth;
    public int viewHeight;
    /** The frame in view coordinates; null until an image is laid out. */
    public RectF cropRect;
    /** The frame's size in the loaded bitmap's pixels. */
    public PointF outputSize = new PointF();

    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int fixedX = 1;
    private int fixedY = 1;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private float lastX;
    private float lastY;
    /** -1 moves the frame; 0 to 3 drag the left-top, right-top, right-bottom, left-bottom corner. */
    private int dragCorner = -2;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        setupLayout(viewWidth, viewHeight);
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        updateCropRect();
        invalidate();
    }

    public void setFixedXRatio(int x) {
        fixedX = x;
    }

    public void setFixedYRatio(int y) {
        fixedY = y;
    }

    /** Loads uri on the executor as ImageCropActivity does; callback hears the end on the main thread. */
    public void startLoad(Uri uri, CropCallback callback) {
        loadCallback = callback;
        sourceUri = uri;
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new ImageLoadTask(this));
    }

    public void flipMirror() {
        isFlipped = !isFlipped;
        setupLayout(viewWidth, viewHeight);
        invalidate();
    }

    public boolean isMirror() {
        return isFlipped;
    }

    public void rotateImage(RotateDegrees degrees) {
        rotateImage(this, degrees);
    }

    /** The frame in view coordinates, as startCrop takes it. */
    public RectF getCropRect() {
        return cropRect == null ? null : new RectF(cropRect);
    }

    /** Writes the image inside rect, at the bitmap's own scale, to file as PNG; false if it could not. */
    public boolean startCrop(File file, RectF rect) throws Exception {
        if (bitmap == null || rect == null) {
            return false;
        }
        updateMatrix();
        Bitmap shown = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        new Canvas(shown).drawBitmap(bitmap, matrix, null);
        Bitmap cropped = Bitmap.createBitmap(shown, Math.round(rect.left), Math.round(rect.top),
                Math.max(1, Math.round(rect.width())), Math.max(1, Math.round(rect.height())));
        cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(outputSize.x)), Math.max(1, Math.round(outputSize.y)), true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The frame's width over its height for the mode; 0 for FIT_IMAGE and FREE. */
    private float ratio() {
        if (cropMode == CropMode.FIXED_RATIO) {
            return (float) fixedX / fixedY;
        }
        return cropMode.width != 0 ? (float) cropMode.width / cropMode.height : 0;
    }

    /** Reports a failed load to callback on the main thread. */
    public void postError(CropCallback callback) {
        if (callback != null) {
            handler.post(new ErrorNotifyTask(callback));
        }
    }

    public void notifyError(CropCallback callback) {
        postError(callback);
    }

    /** Turns the image by degrees in a short animation; the frame is laid out anew at its end. */
    public static void rotateImage(CropImageView view, RotateDegrees degrees) {
        if (view.isAnimating || view.bitmap == null) {
            return;
        }
        float endAngle = view.angle + degrees.value;
        float endScale = view.fitScale(endAngle);
        CropAnimationCallback callback = new CropAnimationCallback(view, view.angle, degrees.value, view.scale,
                endScale - view.scale, endAngle, endScale);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ROTATE_DURATION);
        animator.addUpdateListener(a -> callback.onAnimationUpdated(a.getAnimatedFraction()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onAnimationStarted();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationFinished();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupLayout(w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    /** Fits the image turned by angle into the view and puts the frame on it. */
    public void setupLayout(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        scale = fitScale(angle);
        updateMatrix();
        updateCropRect();
    }

    public void updateMatrix() {
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        if (isFlipped) {
            matrix.postScale(-1f, 1f);
        }
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageRect);
    }

    private float fitScale(float degrees) {
        boolean sideways = Math.round(degrees / 90) % 2 != 0;
        float width = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float height = sideways ? bitmap.getWidth() : bitmap.getHeight();
        return Math.min(getWidthInside() / width, getHeightInside() / height);
    }

    private float getWidthInside() {
        return viewWidth - getPaddingLeft() - getPaddingRight();
    }

    private float getHeightInside() {
        return viewHeight - getPaddingTop() - getPaddingBottom();
    }

    /** The largest frame of the mode's ratio, centred on the image; the whole image for FIT_IMAGE and FREE. */
    private void updateCropRect() {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        float width = imageRect.width();
        float height = imageRect.height();
        float ratio = ratio();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = imageRect.centerX() - width / 2;
        float top = imageRect.centerY() - height / 2;
        cropRect = new RectF(left, top, left + width, top + height);
        updateOutputSize();
    }

    private void updateOutputSize() {
        outputSize.set(cropRect.width() / scale, cropRect.height() / scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        if (showOverlay && cropRect != null && !isAnimating) {
            canvas.drawRect(0, 0, viewWidth, cropRect.top, overlayPaint);
            canvas.drawRect(0, cropRect.bottom, viewWidth, viewHeight, overlayPaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
            canvas.drawRect(cropRect.right, cropRect.top, viewWidth, cropRect.bottom, overlayPaint);
            canvas.drawRect(cropRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect == null || isAnimating || isLoading) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                if (dragCorner == -2 && cropRect.contains(x, y)) {
                    dragCorner = -1;
                }
                lastX = x;
                lastY = y;
                return dragCorner != -2;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == -1) {
                    moveFrame(x - lastX, y - lastY);
                } else if (dragCorner >= 0) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                updateOutputSize();
                invalidate();
                return true;
            default:
                dragCorner = -2;
                return true;
        }
    }

    private int cornerAt(float x, float y) {
        float[] xs = {cropRect.left, cropRect.right, cropRect.right, cropRect.left};
        float[] ys = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - xs[i]) <= touchSlop && Math.abs(y - ys[i]) <= touchSlop) {
                return i;
            }
        }
        return -2;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /** Moves the dragged corner to x, y; the opposite corner stays, the ratio is kept unless free. */
    private void resizeFrame(float x, float y) {
        boolean left = dragCorner == 0 || dragCorner == 3;
        boolean top = dragCorner == 0 || dragCorner == 1;
        float fixedX = left ? cropRect.right : cropRect.left;
        float fixedY = top ? cropRect.bottom : cropRect.top;
        float width = Math.max(touchSlop * 2, Math.min(Math.abs(x - fixedX), left ? fixedX - imageRect.left : imageRect.right - fixedX));
        float height = Math.max(touchSlop * 2, Math.min(Math.abs(y - fixedY), top ? fixedY - imageRect.top : imageRect.bottom - fixedY));
        if (cropMode != CropMode.FREE) {
            float ratio = ratio() > 0 ? ratio() : cropRect.width() / cropRect.height();
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        cropRect.set(left ? fixedX - width : fixedX, top ? fixedY - height : fixedY,
                left ? fixedX : fixedX + width, top ? fixedY : fixedY + height);
    }
}

/*
 * Draws its image inside a rounded rectangle with a configurable radius. onLayout splits the view
 * into four quadrant rectangles. draw paints a white shape, squares off the corners that are
 * switched off, and composites the image onto that shape.
 */
package com.zhy.qianyan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zhy.qianyan.R;
import app.signing.DensityUtils;

/**
 * Description 圆角图片，可分别设置四个角是否圆角化
 *
 */
@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {

    private String absolutePath;
    private String imageUrl;
    private Context context;
    /**
     * Radius in pixels. The XML dimension is read as pixels, while setRadius converts its argument
     * from dp.
     */
    private float mRadius = 10;

    private final RectF roundRect = new RectF();
    private final RectF roundRightTopRect = new RectF();
    private final RectF roundRightBottomRect = new RectF();
    private final RectF roundLeftTopRect = new RectF();
    private final RectF roundLeftBottomRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();


    private boolean rightTop;//右上角
    private boolean rightBottom;//右下角
    private boolean leftTop;//左上角
    private boolean leftBottom;//左下角

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, 0, 0);
        // 按 styleable 下标读取：0 圆角半径，1 左下，2 左上，3 右下，4 右上
        mRadius = a.getDimension(0, 10);
        // Each corner defaults to rounded when its attribute is absent.
        leftTop = a.getBoolean(2, true);
        leftBottom = a.getBoolean(1, true);
        rightTop = a.getBoolean(4, true);
        rightBottom = a.getBoolean(3, true);
        a.recycle();
        init();
    }

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        // SRC_IN keeps image pixels only where the white zone shape was drawn.
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        invalidate();
    }


    /**
     * 设置圆角弧度
     */
    public void setRadius(float mRadius) {
        // The argument is in dp and is stored in pixels; for example, 8 dp on a screen with
        // density 2 becomes 16 px.
        this.mRadius = DensityUtils.dp2px(context, mRadius);
        invalidate();
    }

    /**
     * 设置四角是否圆角化
     */
    public void setAngle(boolean leftTop, boolean leftBottom, boolean rightTop, boolean rightBottom) {
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.invalidate();
    }

    /**
     * The rectangles are rebuilt on every layout so they track the current size. For a 200×100
     * view, each quadrant is 100×50, and the top-left quadrant is (0,0)-(100,50).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        final int height = getHeight();
        roundRect.set(0f, 0f, width, height);
        roundRightTopRect.set((float) (1.0 * width / 2), 0f, width, (float) (1.0 * height / 2));
        roundRightBottomRect.set((float) (1.0 * width / 2), (float) (1.0 * height / 2), width, height);
        roundLeftTopRect.set(0f, 0f, (float) (1.0 * width / 2), (float) (1.0 * height / 2));
        roundLeftBottomRect.set(0f, (float) (1.0 * height / 2), (float) (1.0 * width / 2), height);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        // draw
        canvas.drawRoundRect(roundRect, mRadius, mRadius, zonePaint);
        if (!leftTop) // 左上角不圆角化
            canvas.drawRect(roundLeftTopRect, zonePaint);
        if (!leftBottom) // 左下角不圆角化
            canvas.drawRect(roundLeftBottomRect, zonePaint);
        if (!rightTop) // 右上角不圆角化
            canvas.drawRect(roundRightTopRect, zonePaint);
        if (!rightBottom) // 右下角不圆角化
            canvas.drawRect(roundRightBottomRect, zonePaint);

        // maskPaint
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();

    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

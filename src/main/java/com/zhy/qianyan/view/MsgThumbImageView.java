package com.zhy.qianyan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.image.GlideImageLoader;

import java.io.File;

public class MsgThumbImageView extends AppCompatImageView {

    /**
     * One static paint is shared by all instances; its SRC_IN mode keeps only the pixels that fall
     * where the mask is opaque.
     */
    private static final Paint paintMask = createMaskPaint();

    private Drawable mask;

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static Paint createMaskPaint() {
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return maskPaint;
    }

    @Override
    public boolean isOpaque() {
        // 遮罩裁剪后存在透明区域
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask != null) {
            int width = getWidth();
            int height = getHeight();
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            if (mask != null) {
                mask.setBounds(0, 0, width, height);
                mask.draw(canvas);
            }
            canvas.saveLayer(0, 0, width, height, paintMask, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * The mask is set before loading starts, so the next draw already uses it.
     */
    public void loadAsResource(int id, int blendDrawableId) {
        setBlendDrawable(blendDrawableId);
        GlideImageLoader.INSTANCE.loadImage(this, id, false);
    }

    /**
     * Only a non-empty path that points to an existing file is loaded, scaled to fit w×h. Anything
     * else falls back to the default drawable with the same mask.
     */
    public void loadAsPath(String path, int w, int h, int blendDrawableId) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            setBlendDrawable(blendDrawableId);
            RequestOptions options = new RequestOptions()
                    .override(w, h)
                    .fitCenter()
                    .placeholder(R.drawable.nim_image_default)
                    .error(R.drawable.nim_image_default);
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(new File(path))
                    .into(this);
        } else {
            loadAsResource(R.drawable.nim_image_default, blendDrawableId);
        }
    }

    /**
     * An id of 0 clears the mask, which sends onDraw down the plain drawing path.
     */
    private void setBlendDrawable(int blendDrawableId) {
        mask = blendDrawableId != 0 ? getResources().getDrawable(blendDrawableId) : null;
    }
}

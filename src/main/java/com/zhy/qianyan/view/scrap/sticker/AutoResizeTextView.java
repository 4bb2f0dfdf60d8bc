/*
 * Text view for scrap stickers that fits its text size to its box, draws an outline beneath the
 * fill and can widen the gaps between letters. When the size changes, onSizeChanged steps the size
 * one pixel at a time, measuring each step with measureHeight on a copied paint. onDraw paints
 * every frame twice, swapping the text color through reflection. setKerningFactor rebuilds the
 * displayed text from the text field, which setText keeps current.
 */
package com.zhy.qianyan.view.scrap.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.shared.util.display.DensityUtils;

import java.lang.reflect.Field;

public class AutoResizeTextView extends AppCompatTextView {

    /* Minimum size of the text in pixels */
    public float minTextSize = 10.0f;

    /* The text as last set, used to rebuild the kerned text */
    public CharSequence text;

    /**
     * Set only in onDraw. setTextColorUseReflection writes to it, so that helper can only run
     * after onDraw has assigned it.
     */
    public TextPaint paint;

    /**
     * Mirrors the limit passed to setLines, setMaxLines or setSingleLine. It stays 0 until one of
     * them runs and becomes -1 after setSingleLine(false).
     */
    public int maxLines;

    public float lineSpacingMultiplier = 1.0f;

    public float lineSpacingAdd = 0.0f;

    /**
     * While this is true, measureHeight measures at 1.2 times the requested size. The first
     * onSizeChanged that changes the size clears it.
     */
    public boolean autoSizeEnabled = true;

    public float defaultTextSize;

    public Typeface typeface = Typeface.DEFAULT;

    /**
     * Horizontal scale for the no-break space inserted between characters; 0 means no extra
     * spacing.
     */
    public float kerningFactor;

    /**
     * Color of the outline pass. The default 0 is a fully transparent color int.
     */
    public int strokeColor = 0;

    /**
     * Used only by the StaticLayout built below API 23; setGravity updates it.
     */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public AutoResizeTextView(Context context) {
        super(context);
        // Replaces the field default of 10 with 5 dp in pixels as the lower bound for sizing.
        minTextSize = DensityUtils.dp2px(5);
        text = super.getText();
        defaultTextSize = getTextSize();
    }

    /**
     * Writes TextView's private current-color field instead of calling setTextColor, so TextView's
     * onDraw uses this color for the coming pass. A reflection failure is only printed, and the
     * paint color is still set.
     */
    private void setTextColorUseReflection(int color) {
        try {
            Field textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }

    public final int measureHeight(CharSequence source, TextPaint paint, int desiredWidth,
                              float spacingmult) {
        // The fourth argument is used as the text size and is written into the given paint, so
        // callers pass a copy. For example, 20 is measured as 24 while autoSizeEnabled is true.
        if (autoSizeEnabled) {
            paint.setTextSize(spacingmult * 1.2f);
        } else {
            paint.setTextSize(spacingmult);
        }
        StaticLayout staticLayout;
        // API 23 and later use the builder with its defaults. Older versions use the constructor
        // with alignment and lineSpacingMultiplier and no added spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = StaticLayout.Builder.obtain(source, 0, source.length(), paint,
                    desiredWidth)
                    .build();
        } else {
            staticLayout =
                    new StaticLayout(source, paint, desiredWidth, alignment, lineSpacingMultiplier, 0, true);
        }
        return staticLayout.getHeight();
    }

    public float getDefeatFontSize() {
        return defaultTextSize;
    }

    @Override
    public int getLineHeight() {
        return super.getLineHeight();
    }

    /**
     * Returns the tracked maxLines, not TextView's own value.
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public float getSpacingAdd() {
        return 1.0f * lineSpacingAdd;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Outline pass: draws in strokeColor with a 1 px stroke. The current text color is saved
        // first so the fill pass can restore it.
        paint = getPaint();
        int textColor = getCurrentTextColor();
        setTextColorUseReflection(strokeColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);

        // Fill pass over the outline in the saved color. Stroke width and style are reset, leaving
        // the paint in fill mode.
        setTextColorUseReflection(textColor);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped at an unchanged size, so a relayout at the same size keeps the current text
        // size.
        if (w == oldw && h == oldh) {
            return;
        }

        CharSequence text = getText();
        // A copy, because measureHeight sets the text size on the paint it receives.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTypeface(typeface);
        float textSize = paint.getTextSize();
        int textHeightWithMaxWidth = measureHeight(text, paint, w, textSize);

        // Until we either fit within our text view or we had reached our min
        // text size, incrementally try smaller or larger sizes
        while (textSize >= minTextSize) {
            // Too tall: shrink by 1 px, clamped at minTextSize, and stop at the minimum even if
            // the text still overflows. For example, with h = 100 and size 30 measuring 110, the
            // size drops to 29. If 29 measures 98, the grow branch tries 30, finds it overflows,
            // and keeps 29.
            if (textHeightWithMaxWidth > h) {
                textSize = Math.max(textSize - (1), minTextSize);
                textHeightWithMaxWidth = measureHeight(text, paint, w, textSize);
                if (textSize == minTextSize) {
                    break;
                }
                continue;
            }
            // Too short: take one more pixel only if the larger size still fits. A height exactly
            // equal to h ends the loop, and the loop never runs if the starting size is below
            // minTextSize.
            if (textHeightWithMaxWidth < h) {
                float newTextSize = textSize + 1;
                int newTextHeightWithMaxWidth = measureHeight(text, paint, w, newTextSize);
                if (newTextHeightWithMaxWidth > h) {
                    break;
                }
                textSize = newTextSize;
                textHeightWithMaxWidth = newTextHeightWithMaxWidth;
                continue;
            }
            break;
        }

        // Cleared so that later measurements use the plain size without the 1.2 scaling.
        autoSizeEnabled = false;
        // Set the text view's text size. We assume that the text view's text size is
        // considered in pixels
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setFont(Typeface typeface) {
        this.typeface = typeface;
        super.setTypeface(typeface);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // Each of the three matched gravity values selects a layout alignment; any other value
        // leaves alignment as it was.
        if (gravity == 8388627) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (gravity == 17) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (gravity == 8388629) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
    }

    public void setKerningFactor(float kerningFactor) {
        this.kerningFactor = kerningFactor;
        if (text == null) {
            return;
        }
        StringBuilder newTextBuilder = new StringBuilder();
        // A factor of 0 restores the unspaced text.
        if (this.kerningFactor == 0.0f) {
            super.setText(text, TextView.BufferType.SPANNABLE);
            return;
        }
        // Appends a no-break space after every character except the last, and except where the
        // current or the next character is a newline. For example, "ab\nc" becomes a, no-break
        // space, b, newline, c.
        for (int i = 0; i < text.length(); i++) {
            newTextBuilder.append(text.charAt(i));
            if (!((i + 1 < text.length() &&
                    String.valueOf(text.charAt(i)).equals("\n") &&
                    String.valueOf(text.charAt(i + 1)).length() > 0) ||
                    (i + 1 < text.length() &&
                            String.valueOf(text.charAt(i)).length() > 0 &&
                            String.valueOf(text.charAt(i + 1)).equals("\n"))) &&
                    i + 1 < text.length()) {
                newTextBuilder.append("\u00a0");
            }
        }
        SpannableString finalText = new SpannableString(newTextBuilder.toString());
        if (newTextBuilder.toString().length() > 1) {
            // Each no-break space gets a ScaleXSpan of kerningFactor, so 2 doubles that gap and
            // 0.5 halves it.
            for (int i = 1; i < newTextBuilder.toString().length(); i++) {
                if (String.valueOf(newTextBuilder.charAt(i)).equals("\u00a0")) {
                    finalText.setSpan(new ScaleXSpan(kerningFactor),
                            i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // super.setText bypasses the override below, so the text field keeps the unspaced
        // original. The next call then rebuilds from it instead of adding spaces again.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingMultiplier = mult;
        this.lineSpacingAdd = add;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
    }

    /**
     * The new minimum is used only by the next onSizeChanged that changes the size; invalidate
     * only redraws.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        invalidate();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
    }

    /**
     * invalidate makes the outline pass redraw in the new color.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        this.text = text;
    }

    @Override
    public void setSingleLine(boolean sl) {
        super.setSingleLine(sl);
        if (sl) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }
    }
}

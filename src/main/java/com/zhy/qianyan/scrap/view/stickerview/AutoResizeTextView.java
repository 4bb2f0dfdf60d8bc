/*
 * Draws outlined text and can scale its font to fit its box. onDraw paints the same text twice:
 * first as a stroke in the outline colour, then as a fill in the normal text colour. The view
 * keeps the caller's unspaced text so that applyKerning can rebuild spaced text from it at any
 * time. Line-count and spacing setters mirror their values into fields. onSizeChanged uses
 * findNewTextSize and getTextHeight to step the pixel size until a StaticLayout of the text fits
 * the padded area.
 */
package com.zhy.qianyan.scrap.view.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.signing.DensityUtils;
import com.zhy.qianyan.utils.StringUtils;

import java.lang.reflect.Field;

/**
 * Text view that auto adjusts text size to fit within the view.
 * <p/>
 * 修改实现textview描边而创建
 *
 */

public class AutoResizeTextView extends AppCompatTextView {
    /**
     * Width scale given to each inserted non-breaking space; 0 means plain text with no spacers.
     */
    float mKerningFactor;
    private TextPaint m_TextPaint;
    /**
     * Last text passed through the public setText, before any kerning spacers; applyKerning always
     * rebuilds from this.
     */
    private CharSequence mOriginalText;
    private static final float STROKE_WIDTH = 6f;
    private Context context;
    /**
     * Mirrors the line limit set through the overridden setters; NO_LINE_LIMIT after
     * setSingleLine(false).
     */
    private int mMaxLines;
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;
    /**
     * Lower bound for auto-sizing, in pixels; initialize replaces this default with 5sp converted
     * to pixels.
     */
    private float mMinTextSize = 10;
    private static final int NO_LINE_LIMIT = -1;
    private Typeface tf;

    /**
     * Outline colour for the stroke pass; the default has zero alpha, so no outline shows until
     * setStrokeColor is called.
     */
    private int strokeColor = 0x00000000;
    /**
     * Alignment used only when measuring text in getTextHeight; setGravity updates it.
     */
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    /**
     * 行间距倍率（该参数与行间距有关）
     */
    private float lineSpacingRatio = 1f;

    /**
     * Text size captured in initialize at construction, before any auto-resize changes it.
     */
    private float defeatFontSize;

    public AutoResizeTextView(final Context context) {
        super(context);
        this.context = context;
        tf = Typeface.DEFAULT;
        initialize();
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tf = Typeface.DEFAULT;
        initialize();
    }


    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        tf = Typeface.DEFAULT;
        initialize();
    }


    @Override
    public void onDraw(final Canvas c) {

        // The stroke width and style below must go on the view's own paint, since super.onDraw
        // draws with it.
        m_TextPaint = getPaint();  //重要，实现描边粗细变化
        final int textColor = getCurrentTextColor();

        //描边
        setTextColorUseReflection(strokeColor);
        // Stroke pass: only glyph outlines, 6px wide, in the outline colour; the fill pass then
        // covers the inner half of the stroke.
        m_TextPaint.setStrokeWidth(STROKE_WIDTH);
        m_TextPaint.setStyle(Paint.Style.STROKE);
        super.onDraw(c);

        //渲染
        setTextColorUseReflection(textColor);
        // Restores fill style and zero stroke width so the second pass and any later draw paint
        // solid glyphs.
        m_TextPaint.setStrokeWidth(0);
        m_TextPaint.setStyle(Paint.Style.FILL);
        super.onDraw(c);
    }


    /**
     * Writes TextView's private current-colour field directly rather than calling setTextColor,
     * which would invalidate the view from inside onDraw. If the field can't be reached, the stack
     * trace is printed and only the paint colour changes.
     */
    private void setTextColorUseReflection(final int color) {
        Field textColor;
        try {
            textColor = TextView.class.getDeclaredField("mCurTextColor");
            textColor.setAccessible(true);
            textColor.set(this, color);
            textColor.setAccessible(false);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        m_TextPaint.setColor(color);
    }


    /**
     * 设置字体轮廓色彩
     *
     * @param color
     */

    public void setStrokeColor(final int color) {
        strokeColor = color;
        invalidate();

    }

    /**
     * 返回字体轮廓的颜色:
     */
    public int getStrokeColor() {
        return strokeColor;
    }


    /**
     * Sets the kerning factor for this TextView.
     */
    public void setKerningFactor(final float kerningFactor) {
        this.mKerningFactor = kerningFactor;
        applyKerning();
    }


    private void applyKerning() {
        if (mOriginalText == null) {
            return;
        }

        StringBuilder cs = new StringBuilder();
        if (mKerningFactor == 0) {
            // A factor of 0 restores the original text without spacers.
            super.setText(mOriginalText, BufferType.SPANNABLE);
            return;
        }

        for (int i = 0; i < mOriginalText.length(); ++i) {
            cs.append(mOriginalText.charAt(i));
            if (i + 1 < mOriginalText.length() && String.valueOf(mOriginalText.charAt(i)).equals("\n") && !StringUtils.isEmpty(String.valueOf(mOriginalText.charAt(i + 1)))
            ) {
                // no spacer right after a line break
            } else if (i + 1 < mOriginalText.length() && !StringUtils.isEmpty(String.valueOf(mOriginalText.charAt(i))) && String.valueOf(mOriginalText.charAt(i + 1)).equals("\n")) {
                // no spacer right before a line break
            } else if (i + 1 < mOriginalText.length()) {
                cs.append("\u00A0");

            }
        }

        SpannableString finalText = new SpannableString(cs.toString());
        // Index 0 is always an original character, so the scan starts at 1.
        if (cs.toString().length() > 1) {
            for (int i = 1; i < cs.toString().length(); ++i) {
                if (String.valueOf(cs.charAt(i)).equals("\u00A0")) {
                    finalText.setSpan(new ScaleXSpan(mKerningFactor), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        super.setText(finalText, BufferType.SPANNABLE);


    }

    private void initialize() {
        mMinTextSize = DensityUtils.sp2px(context, 5);
        mOriginalText = super.getText();

        defeatFontSize = getTextSize();
    }

    public float getDefeatFontSize() {
        return defeatFontSize;
    }

    /**
     * Records the text so that kerning can be reapplied; the kerned result is set through
     * super.setText and never reaches here.
     */
    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        mOriginalText = text;
    }

    @Override
    public void setMaxLines(final int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        mMaxLines = 1;
    }

    @Override
    public void setSingleLine(final boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            mMaxLines = 1;
        } else {
            mMaxLines = NO_LINE_LIMIT;
        }
    }

    @Override
    public void setLines(final int lines) {
        super.setLines(lines);
        mMaxLines = lines;
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        mSpacingMult = mult;
        mSpacingAdd = add;
        super.setLineSpacing(add, mult);
    }

    /**
     * Set the lower text size limit and invalidate the view
     *
     * @param minTextSize
     */
    public void setMinTextSize(final float minTextSize) {
        mMinTextSize = minTextSize;
        invalidate();
    }

    /**
     * Only these three exact gravity values change the measuring alignment; any other value keeps
     * the previous one.
     */
    @Override
    public void setGravity(final int gravity) {
        super.setGravity(gravity);
        if (gravity == (Gravity.START | Gravity.CENTER_VERTICAL)) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (gravity == Gravity.CENTER) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (gravity == (Gravity.END | Gravity.CENTER_VERTICAL)) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
    }

    public void setFont(final Typeface tf) {
        this.tf = tf;

        super.setTypeface(tf);
    }

    public int getLineHeight() {
        return super.getLineHeight();
    }

    /**
     * Starts from the current paint size and moves in 1px steps. If the text is too tall it
     * shrinks until it fits or reaches mMinTextSize; if there is spare room it grows while the
     * next size still fits. Example: height 100, 20px gives 80, 21px gives 95, 22px gives 105, so
     * it returns 21. A copy of the paint is used so the view's own paint is left as it is.
     */
    private float findNewTextSize(final int width, final int height, final CharSequence text) {

        final TextPaint paint = new TextPaint(getPaint());
        paint.setTypeface(tf);
        float size = paint.getTextSize();
        int textHeight = getTextHeight(text, paint, width, size);
        while (size >= mMinTextSize) {
            if (textHeight > height) {
                // textHeight should be monotonic for growing text sizes.
                size = Math.max(size - 1, mMinTextSize);
                textHeight = getTextHeight(text, paint, width, size);
                if(size ==mMinTextSize){
                    break;
                }
            } else if (textHeight < height) {
                final float next_size = size + 1;
                // textHeight should be monotonic for growing text sizes
                final int next_textHeight = getTextHeight(text, paint, width, next_size);
                if (next_textHeight > height) {
                    break;
                } else {
                    textHeight = next_textHeight;
                    size = next_size;
                }
            } else {
                break;
            }
        }

        return size;
    }


    /**
     * Height of the text wrapped to width at textSize, with the current spacing multiplier and no
     * extra spacing; it changes the size of the paint passed in.
     */
    private int getTextHeight(final CharSequence source, final TextPaint paint, final int width, final float textSize) {
        paint.setTextSize(textSize);
        final StaticLayout layout = new StaticLayout(source, paint, width, alignment, mSpacingMult,
                0.0f, true);
        return layout.getHeight();
    }


    public float getSpacingAdd() {
        // mSpacingAdd scaled by lineSpacingRatio, which stays at 1 in this class.
        return mSpacingAdd * lineSpacingRatio;
    }


    /**
     * Refits the text size only when the size actually changed. The padded width and height are
     * clamped at 0, and the result is applied in pixels.
     */
    @Override
    protected void onSizeChanged(final int width, final int height, final int oldwidth, final int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        if (width != oldwidth || height != oldheight) {
            final int availWidth = Math.max(0, width - getCompoundPaddingLeft() - getCompoundPaddingRight());
            final int availHeight = Math.max(0, height - getCompoundPaddingTop() - getCompoundPaddingBottom());
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, findNewTextSize(availWidth, availHeight, getText()));
        }
    }

}


/*
AutoResizeTextView 是一个支持字体大小随控件大小而自适应的问题。(ps:自适应宽高)
*/

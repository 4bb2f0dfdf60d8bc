/*
 * Text view that fits its text to its size and draws it with an outline. On each size change,
 * onSizeChanged measures the text through measureHeight at trial sizes in 1px steps and sets the
 * final size in pixels, never below minTextSize. onDraw paints the text twice, first as a 1px
 * stroke in the stroke colour and then filled in the current text colour, swapping the colour
 * through reflection. The line-spacing and gravity setters store their values in fields that the
 * pre-API-23 measuring path reads. setKerningFactor rebuilds the shown text with scaled no-break
 * spaces between characters.
 */
package app.scrap.sticker;

import android.text.Spanned;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.lang.reflect.Field;


import androidx.appcompat.widget.AppCompatTextView;

public final class AutoResizeTextView extends AppCompatTextView {
    /**
     * True until the first resize pass ends; while it is true, measureHeight measures at 1.2 times
     * the trial size, so a first fit at 20px really needs room for 24px text.
     */
    public boolean autoSizePending;
    /**
     * Alignment passed to StaticLayout only on devices below API 23; setGravity keeps it in step.
     */
    public Layout.Alignment alignment;
    /**
     * Text size captured in the constructor, before any resize, and returned by getDefeatFontSize.
     */
    public final float defeatFontSize;
    public Typeface font;
    /**
     * Text as last given to setText, without any kerning spaces; setKerningFactor always rebuilds
     * from it.
     */
    public CharSequence fullText;
    /**
     * Horizontal scale applied to each no-break space; 0 shows fullText unchanged.
     */
    public float kerningFactor;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    public int maxLines;
    /**
     * Lower bound in pixels for the resize loop; the default is 5sp, converted with the system
     * display metrics.
     */
    public float minTextSize;
    /**
     * Assigned from getPaint() at the start of onDraw; setTextColorUseReflection writes its colour
     * and relies on that assignment having happened.
     */
    public TextPaint paint;
    /**
     * Outline colour as an ARGB int; the default 0 is fully transparent, so no outline shows until
     * one is set.
     */
    public int stroke;

    /**
     * Writes the colour straight into TextView's private current-colour field instead of calling
     * setTextColor, which would invalidate the view again from inside onDraw. If reflection fails
     * it only prints the stack trace, and the paint colour is still set.
     */
    private void setTextColorUseReflection(int i) {
        try {
            Field declaredField = TextView.class.getDeclaredField("mCurTextColor");
            declaredField.setAccessible(true);
            declaredField.set(this, Integer.valueOf(i));
            declaredField.setAccessible(false);
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        this.paint.setColor(i);
    }

    /**
     * Returns the pixel height of the text laid out at the given width and size. It sets the size
     * on the passed paint, which is why onSizeChanged passes a copy instead of the view's own
     * paint.
     */
    public final int measureHeight(CharSequence charSequense, TextPaint WorkingTextPaint, int targetWidth, float size) {
        if (this.autoSizePending) {
            WorkingTextPaint.setTextSize(size * 1.2f);
        } else {
            WorkingTextPaint.setTextSize(size);
        }
        // On API 23 and above the builder keeps its default alignment and spacing, so the
        // alignment and line-spacing multiplier fields only affect older devices.
        return (Build.VERSION.SDK_INT >= 23 ? StaticLayout.Builder.obtain(charSequense, 0, charSequense.length(), WorkingTextPaint, targetWidth).build() : new StaticLayout(charSequense, WorkingTextPaint, targetWidth, this.alignment, this.lineSpacingMultiplier, 0.0f, true)).getHeight();
    }

    public float getDefeatFontSize() {
        return this.defeatFontSize;
    }

    @Override
    public int getLineHeight() {
        return super.getLineHeight();
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    public float getSpacingAdd() {
        return this.lineSpacingExtra * 1.0f;
    }

    public int getStrokeColor() {
        return this.stroke;
    }

    public AutoResizeTextView(Context context) {
        super(context);
        this.lineSpacingMultiplier = 1.0f;
        this.lineSpacingExtra = 0.0f;
        // 5sp
        this.minTextSize = TypedValue.applyDimension(2, 5, Resources.getSystem().getDisplayMetrics());
        this.autoSizePending = true;
        this.font = Typeface.DEFAULT;
        this.stroke = 0;
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        // Both values capture what the superclass constructor set up, before any kerning or
        // resize.
        this.fullText = super.getText();
        this.defeatFontSize = getTextSize();
    }

    public void setFont(Typeface typeface) {
        this.font = typeface;
        setTypeface(typeface);
    }

    @Override
    public void setGravity(int i) {
        super.setGravity(i);
        // Only these three exact values change the alignment; any other gravity, including these
        // values combined with further flags, keeps the previous alignment.
        if (i == 8388627) {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (i == 17) {
            this.alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (i == 8388629) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
    }

    /**
     * Rebuilds the shown text from fullText; nothing happens while fullText is null.
     */
    public void setKerningFactor(float f) {
        this.kerningFactor = f;
        CharSequence charSequence = this.fullText;
        if (charSequence != null) {
            StringBuilder sb = new StringBuilder();
            // A factor of 0 restores fullText unchanged instead of shrinking the spaces to zero
            // width.
            if (this.kerningFactor == 0.0f) {
                super.setText(this.fullText, TextView.BufferType.SPANNABLE);
                return;
            }
            // Insert a no-break space between characters, except around line breaks
            for (int i = 0; i < this.fullText.length(); i++) {
                sb.append(this.fullText.charAt(i));
                // A space follows a character only when that character is not the last one, not a
                // line break and not followed by a line break; for example, "ab\nc" becomes a,
                // space, "b\nc".
                if ((i + 1 >= this.fullText.length() || !String.valueOf(this.fullText.charAt(i)).equals("\n") || String.valueOf(this.fullText.charAt(i + 1)).length() <= 0) && ((i + 1 >= this.fullText.length() || String.valueOf(this.fullText.charAt(i)).length() <= 0 || !String.valueOf(this.fullText.charAt(i + 1)).equals("\n")) && i + 1 < this.fullText.length())) {
                    sb.append("\u00a0");
                }
            }
            SpannableString spannableString = new SpannableString(sb.toString());
            // Index 0 always holds fullText's first character, not an inserted space, so the scan
            // starts at 1.
            if (sb.toString().length() > 1) {
                for (int index = 1; index < sb.toString().length(); index++) {
                    // Every no-break space gets the span, including any already present in
                    // fullText.
                    if (String.valueOf(sb.charAt(index)).equals("\u00a0")) {
                        // ScaleXSpan scales each gap by kerningFactor; for example, 0.5 gives
                        // half-width gaps.
                        spannableString.setSpan(new ScaleXSpan(this.kerningFactor), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            super.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * The fields are stored before the call to super, with f as the extra spacing and f2 as the
     * multiplier, matching TextView.setLineSpacing(add, mult).
     */
    @Override
    public final void setLineSpacing(float f, float f2) {
        this.lineSpacingMultiplier = f2;
        this.lineSpacingExtra = f;
        super.setLineSpacing(f, f2);
    }

    @Override
    public void setLines(int i) {
        super.setLines(i);
        this.maxLines = i;
    }

    @Override
    public void setMaxLines(int i) {
        super.setMaxLines(i);
        this.maxLines = i;
    }

    public void setMinTextSize(float f) {
        this.minTextSize = f;
        invalidate();
    }

    @Override
    public final void setSingleLine() {
        super.setSingleLine();
        this.maxLines = 1;
    }

    public void setStrokeColor(int i) {
        this.stroke = i;
        invalidate();
    }

    /**
     * fullText is updated only here; setKerningFactor writes through super.setText, so its spaced
     * text never replaces fullText, while new text set here shows without kerning until
     * setKerningFactor runs again.
     */
    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        this.fullText = charSequence;
    }

    /**
     * The outline pass runs first so the fill is painted over it, and the saved colour is restored
     * before the fill so later draws and getCurrentTextColor see the real text colour.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        this.paint = getPaint();
        int currentTextColor = getCurrentTextColor();
        setTextColorUseReflection(this.stroke);
        this.paint.setStrokeWidth(1.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);
        setTextColorUseReflection(currentTextColor);
        this.paint.setStrokeWidth(0.0f);
        this.paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }

    /**
     * Resizes only when the size actually changed; getText() includes any kerning spaces, so the
     * fit is measured on the text as it is shown.
     */
    @Override
    public final void onSizeChanged(int targetWidth, int targetHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(targetWidth, targetHeight, oldWidth, oldHeight);
        if (targetWidth != oldWidth || targetHeight != oldHeight) {
            CharSequence charSequence = getText();
            // A copy of the view's paint, so the size changes made by measureHeight never reach
            // the paint used for drawing.
            TextPaint textPaint = new TextPaint(getPaint());
            textPaint.setTypeface(this.font);
            float textSize = textPaint.getTextSize();

            // Shrink while too tall, grow while one step larger still fits
            int measureHeight = measureHeight(charSequence, textPaint, targetWidth, textSize);
            // Worked example with a target height of 100: heights of 120 at 20px, 104 at 19px and
            // 96 at 18px make the loop step 20, 19, 18; it then tries 19, gets 104, which is too
            // tall, and stops at 18. A starting size below minTextSize skips the loop and is
            // applied unchanged.
            while (textSize >= this.minTextSize) {
                if (measureHeight > targetHeight) {
                    // Math.max keeps the size from going below minTextSize, and reaching that
                    // bound ends the loop even if the text is still too tall.
                    textSize = Math.max(textSize - 1.0f, this.minTextSize);
                    measureHeight = measureHeight(charSequence, textPaint, targetWidth, textSize);
                    if (textSize != this.minTextSize) {
                        continue;
                    }
                } else if (measureHeight < targetHeight) {
                    float f = textSize + 1.0f;
                    measureHeight = measureHeight(charSequence, textPaint, targetWidth, f);
                    if (measureHeight <= targetHeight) {
                        textSize = f;
                        continue;
                    }
                }
                break;
            }

            // Cleared after the first pass, so later passes measure at the plain trial size
            // instead of 1.2 times it.
            this.autoSizePending = false;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void setSingleLine(boolean z) {
        super.setSingleLine(z);
        if (z) {
            this.maxLines = 1;
        } else {
            // -1 in this field means no line limit.
            this.maxLines = -1;
        }
    }
}

/*
 * Creates a TextPaint whose text size is 16sp converted to pixels with the system display metrics.
 */
package app.scrap.text;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;

import app.signing.DensityUtils;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class TextPaintFactory implements Function0 {
    @Override
    public final Object invoke() {
        int flag = ScrapTextPanelView.DEFAULT_FLAG;
        Paint paint = new TextPaint();
        KProperty[] properties = DensityUtils.delegatedProperties;
        float value = 16f;

        // Unit 2 is TypedValue.COMPLEX_UNIT_SP. With a scaled density of 3, for example, 16
        // becomes 48 px.
        paint.setTextSize(TypedValue.applyDimension(2, value, Resources.getSystem().getDisplayMetrics()));
        return paint;
    }
}

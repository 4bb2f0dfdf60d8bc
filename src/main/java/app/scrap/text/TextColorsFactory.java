/*
 * Function0 that returns a new ColorPickerAdapter on each invoke and keeps no state of its own.
 */
package app.scrap.text;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextColorsView;

import kotlin.jvm.functions.Function0;

public final class TextColorsFactory implements Function0 {
    @Override
    public final Object invoke() {
        int defaultIndex = ScrapTextColorsView.DEFAULT_INDEX;
        return new ColorPickerAdapter();
    }
}

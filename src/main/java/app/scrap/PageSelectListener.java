/*
 * Moves the brush panel's fallback pager to the page index it is given, then returns Unit.
 */
package app.scrap;


import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushPanelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageSelectListener implements Function1<Integer, Unit> {
    public final ScrapBrushPanelView view;

    public PageSelectListener(ScrapBrushPanelView scrapBrushPanelView) {
        this.view = scrapBrushPanelView;
    }

    @Override
    public final Unit invoke(Integer obj) {
        // A null index throws NullPointerException when unboxed.
        this.view.binding.fallback.setCurrentItem(obj.intValue());
        return Unit.INSTANCE;
    }
}

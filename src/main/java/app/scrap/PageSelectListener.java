package app.scrap;

import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushPanelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageSelectListener implements Function1 {
    public final ScrapBrushPanelView view;

    public PageSelectListener(ScrapBrushPanelView scrapBrushPanelView) {
        this.view = scrapBrushPanelView;
    }

    @Override
    public final Object invoke(Object obj) {
        ((ViewPager2) this.view.binding.viewPager).setCurrentItem(((Integer) obj).intValue());
        return Unit.INSTANCE;
    }
}

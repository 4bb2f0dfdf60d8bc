/*
 * Function1 that unboxes an Integer and passes it to the tools view's FontPanelCallback as
 * onColorChanged, then returns Unit.
 */
package app.scrap.text;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToolsValueConsumer implements Function1 {
    public final ScrapTextToolsView view;

    public ToolsValueConsumer(ScrapTextToolsView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null argument fails this unboxing with a NullPointerException.
        int if_color = (Integer) p0;
        ScrapTextToolsView toolsView = view;
        FontPanelCallback listener0 = toolsView.listener;
        if (listener0 != null) {
            listener0.onColorChanged(if_color);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Click handler that selects alignment 2 on a ScrapTextAlignView, then reports 2 to the view's
 * listener if one is set.
 */
package app.scrap.text;

import android.view.View;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextAlignView;

public final class TextAlignClickListener implements View.OnClickListener {
    public final ScrapTextAlignView view;

    public TextAlignClickListener(ScrapTextAlignView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int alignLeft = ScrapTextAlignView.ALIGN_LEFT;
        ScrapTextAlignView scrapTextAlignView = this.view;
        // The view's selection changes first, so it updates even when no listener is set.
        scrapTextAlignView.selectAlign(2);
        ToolsValueConsumer toolsValueConsumer = scrapTextAlignView.listener;
        if (toolsValueConsumer != null) {
            toolsValueConsumer.invoke(2);
        }
    }
}

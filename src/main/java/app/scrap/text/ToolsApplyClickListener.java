/*
 * Click handler that reports the tools view's current text to its FontPanelCallback through
 * onFontChanged, if a callback is set.
 */
package app.scrap.text;

import android.view.View;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

public final class ToolsApplyClickListener implements View.OnClickListener {
    public final ScrapTextToolsView view;

    public ToolsApplyClickListener(ScrapTextToolsView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ScrapTextToolsView scrapTextToolsView = this.view;
        FontPanelCallback fontPanelCallback = scrapTextToolsView.listener;
        if (fontPanelCallback != null) {
            // The text is read at click time, so the latest value set on the view is sent.
            fontPanelCallback.onFontChanged(scrapTextToolsView.text);
        }
    }
}

/*
 * Click handler whose body changes no state, so a click has no effect.
 */
package app.scrap.text;

import android.view.View;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

public final class ToolsNoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultIndex = ScrapTextToolsView.DEFAULT_INDEX;
    }
}

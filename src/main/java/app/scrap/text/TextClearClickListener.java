/*
 * Click handler that empties the edit text of a ScrapTextPanelView.
 */
package app.scrap.text;

import android.view.View;
import android.widget.EditText;

import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;

public final class TextClearClickListener implements View.OnClickListener {
    public final ScrapTextPanelView view;

    public TextClearClickListener(ScrapTextPanelView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ScrapTextPanelView scrapTextPanelView = this.view;
        ((EditText) scrapTextPanelView.binding.editText).getText().clear();
    }
}

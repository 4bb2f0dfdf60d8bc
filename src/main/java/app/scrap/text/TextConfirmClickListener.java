/*
 * Confirm handler for the text panel. When the edit text holds anything besides whitespace, it
 * sends the panel's contentBuilder text to the callback as a MaterialDataBean. In every case it
 * then asks the callback to dismiss the panel.
 */
package app.scrap.text;

import android.view.View;

import com.zhy.qianyan.view.scrap.bean.MaterialDataBean;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextPanelView;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.zhy.qianyan.view.scrap.panel.PanelCallback;

public final class TextConfirmClickListener implements View.OnClickListener {
    public final ScrapTextPanelView view;

    public TextConfirmClickListener(ScrapTextPanelView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ScrapTextPanelView scrapTextPanelView = this.view;
        // Trimming means a field holding only "   " gives length 0 and sends no material. The
        // check reads the edit text, while the material carries contentBuilder's text.
        int length = StringsKt.trim(scrapTextPanelView.binding.editText.getText().toString()).toString().length();
        if (length > 0) {
            PanelCallback panelCallback1 = scrapTextPanelView.callback;
            if (panelCallback1 != null) {
                // A typed text goes on as a material carrying only its content.
                panelCallback1.onMaterialSelected(new MaterialDataBean("", "", "", "",
                        "", "", "", "", "", "",
                        0, CollectionsKt.emptyList(), "", "", "", 0, 0,
                        scrapTextPanelView.contentBuilder.toString()));
            }
        }

        // Dismiss runs even when nothing was sent, so confirming an empty panel just closes it.
        PanelCallback panelCallback = scrapTextPanelView.callback;
        if (panelCallback != null) {
            panelCallback.onDismiss();
        }
    }
}

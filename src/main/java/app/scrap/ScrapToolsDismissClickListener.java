/*
 * Click handler where kind 0 hides a ScrapBrushToolsView and then calls its callback's onShow,
 * while any other kind closes a RedPacketDetailDialog.
 */
package app.scrap;

import android.view.View;

import app.chat.sticker.RedPacketDetailDialog;

import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;

public final class ScrapToolsDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScrapToolsDismissClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            RedPacketDetailDialog dialog = (RedPacketDetailDialog) this.target;
            // A claimed red packet keeps its dialog open, and the click does nothing.
            if (!dialog.claimed) {
                dialog.dismiss();
            }
            return;
        }
        ScrapBrushToolsView toolsView = (ScrapBrushToolsView) this.target;
        // The view is hidden first, so onShow runs after the tools view is gone. With no callback,
        // only the hide happens.
        toolsView.hide();
        ScrapBrushPanelCallback scrapBrushPanelCallback = toolsView.callback;
        if (scrapBrushPanelCallback != null) {
            scrapBrushPanelCallback.onShow();
        }
    }
}

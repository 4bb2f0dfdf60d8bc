/*
 * Shares one click handler between two targets held as KeyEvent.Callback, a supertype that both
 * activities and views implement, and casts the target according to type. Type 0 opens the page
 * editor of the current article collection. Any other type hides the brush tools panel and then
 * notifies its callback.
 */
package app.article.collection;

import android.view.KeyEvent;
import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.view.scrap.panel.brush.ScrapBrushToolsView;
import app.scrap.ScrapBrushPanelCallback;

public final class BrushToolClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public BrushToolClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ArticlePageListActivity this$0 = (ArticlePageListActivity) target;
                ArticleInfo articleInfo = this$0.getArticleInfo();
                if (articleInfo == null) {
                    return;
                }
                // The page argument is null here, whereas ArticlePageClickHandler passes the
                // tapped page. Without article info the click does nothing.
                this$0.openEditPage(articleInfo.getCollId(), null);
                return;
            }
            default: {
                ScrapBrushToolsView this$02 = (ScrapBrushToolsView) target;


                // The panel is hidden before onHide runs, and a missing callback just skips the
                // notification.
                this$02.hide();
                ScrapBrushPanelCallback scrapBrushPanelCallback = this$02.callback;
                if (scrapBrushPanelCallback != null) {
                    scrapBrushPanelCallback.onHide();
                    return;
                }
                return;
            }
        }
    }
}

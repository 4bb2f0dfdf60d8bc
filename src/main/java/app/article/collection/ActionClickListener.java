/*
 * Routes one click handler to three different targets, chosen by the type given at construction,
 * and casts target to the class that type expects. Type 0 reloads the article collection screen.
 * Type 1 tells a text tool panel's listener to dismiss. Any other value forwards the target and
 * the clicked view to the static handler of the picture preview adapter.
 */
package app.article.collection;

import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;
import app.scrap.text.FontPanelCallback;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MineArticleCollectionActivity this$0 = (MineArticleCollectionActivity) target;

                int REQUEST_CODE = MineArticleCollectionActivity.REQUEST_CODE;

                // CollectionStateConsumer uses type 0 as the retry action of the error hint, so
                // tapping that hint reloads the list.
                this$0.refreshArticles();
                return;
            }
            case 1: {
                ScrapTextToolsView this$02 = (ScrapTextToolsView) target;
                FontPanelCallback listener = this$02.listener;
                if (listener != null) {
                    listener.onDismiss();
                }
                return;
            }
            default: {
                PictureExternalPreviewActivity.SimpleFragmentAdapter.c(
                        (PictureExternalPreviewActivity.SimpleFragmentAdapter) target, view);
                return;
            }
        }
    }
}

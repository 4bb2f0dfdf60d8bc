/*
 * Click listener serving three views by kind: 0 opens a text input sheet prefilled with the
 * edit-article page's content, 1 finishes a talk detail activity, and any other kind resets a
 * scrap text align view to alignment 0 and reports that choice. The target is typed as
 * KeyEvent.Callback, which activities and views both implement, and is cast to the kind's concrete
 * type at click time.
 */
package app.article.collection;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextAlignView;

import app.ui.sheet.TextInputSheet;
import app.scrap.text.ToolsValueConsumer;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * Argument order is target first, then kind, the reverse of the other multi-kind callbacks in
     * this package.
     */
    public MultiClickListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Opens the input sheet with the current article content
                EditArticlePageActivity editArticlePageActivity = (EditArticlePageActivity) this.target;
                String str = editArticlePageActivity.getContentText();
                // A null content throws here, before any sheet is created.
                Intrinsics.checkNotNullParameter(str, "content");
                TextInputSheet textInputSheet = new TextInputSheet();
                Bundle bundle = new Bundle();
                bundle.putString("content", str);
                textInputSheet.setArguments(bundle);
                // Text edited in the sheet flows back through ArticleTextUpdater into the same
                // activity and its template.
                textInputSheet.onContentChanged = new ArticleTextUpdater(editArticlePageActivity);
                textInputSheet.show(editArticlePageActivity.getSupportFragmentManager(), "ArticleInputDialogFragment");
                return;
            case 1:
                ((TalkDetailActivity) this.target).finish();
                return;
            default:
                ScrapTextAlignView scrapTextAlignView = (ScrapTextAlignView) this.target;
                scrapTextAlignView.selectAlign(0);
                ToolsValueConsumer toolsValueConsumer = scrapTextAlignView.listener;
                if (toolsValueConsumer != null) {
                    // The listener receives the same 0 that was just selected, and is skipped when
                    // none is set.
                    toolsValueConsumer.invoke(0);
                    return;
                }
                return;
        }
    }
}

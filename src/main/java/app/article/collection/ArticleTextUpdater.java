/*
 * Callback that receives the text typed into an input sheet and writes it back into the
 * edit-article page. It stores the text on the activity and on the current template when one
 * exists, hides the label view, clears the input container's background and finally redraws the
 * title lines.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleTemplate;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ArticleTextUpdater implements Function1 {
    public final EditArticlePageActivity activity;

    public ArticleTextUpdater(EditArticlePageActivity editArticlePageActivity) {
        this.activity = editArticlePageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null argument throws Kotlin's null-parameter exception here, so nothing below ever
        // stores a null.
        Intrinsics.checkNotNullParameter(str, "text");
        EditArticlePageActivity editArticlePageActivity = this.activity;
        editArticlePageActivity.setContentText(str);
        ArticleTemplate articleTemplate = editArticlePageActivity.getCurrentTemplate();
        // With no template selected yet, only the activity keeps the new text.
        if (articleTemplate != null) {
            articleTemplate.setContent(str);
        }
        // Each of these views may be absent; a null one is skipped instead of failing the whole
        // update.
        View view = editArticlePageActivity.getLabelView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = editArticlePageActivity.getInputContainer();
        if (view2 != null) {
            view2.setBackground(null);
        }
        // The title lines are redrawn last, so they read the content already stored above.
        editArticlePageActivity.updateTitleLines();
        return Unit.INSTANCE;
    }
}

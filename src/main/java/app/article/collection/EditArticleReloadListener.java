/*
 * Click listener bound to one edit-article activity; any click, whatever view it comes from, calls
 * that activity's reload method and nothing else.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

public final class EditArticleReloadListener implements View.OnClickListener{
    public final EditArticlePageActivity activity;

    public EditArticleReloadListener(EditArticlePageActivity editArticlePageActivity) {
        this.activity = editArticlePageActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultCode = EditArticlePageActivity.DEFAULT_CODE;
        this.activity.reload();
    }
}

/*
 * Click listener for the retry action of an edit-article activity; every click ignores the view
 * passed in and calls the activity's reload.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

public final class EditArticleRetryListener implements View.OnClickListener {
    public final EditArticlePageActivity activity;

    public EditArticleRetryListener(EditArticlePageActivity editArticlePageActivity) {
        this.activity = editArticlePageActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultCode = EditArticlePageActivity.DEFAULT_CODE;
        this.activity.reload();
    }
}

/*
 * Sends a click on the attached view to the article page list activity's onBackPressed, the same
 * handling as the system back button.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ArticlePageListActivity activity;

    public BackClickListener(ArticlePageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}

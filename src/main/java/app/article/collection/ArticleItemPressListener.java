/*
 * Listener that captures an article and its stats fragment at construction. On each click it
 * passes that same article to the fragment's collection dialog, ignoring the clicked view.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;

public final class ArticleItemPressListener implements View.OnClickListener {
    public final ArticleInfo article;
    public final ArticleStatsFragment fragment;

    public ArticleItemPressListener(ArticleStatsFragment articleStatsFragment, ArticleInfo articleInfo) {
        this.fragment = articleStatsFragment;
        this.article = articleInfo;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showCollectionDialog(this.article);
    }
}

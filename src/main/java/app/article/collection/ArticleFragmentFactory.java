/*
 * Factory function that builds a new adapter on each call and caches nothing: variant 0 yields an
 * ArticleCollectionAdapter, any other variant a FooterAdapter.
 */
package app.article.collection;

import adapter.FooterAdapter;
import app.article.adapter.ArticleCollectionAdapter;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import kotlin.jvm.functions.Function0;

public final class ArticleFragmentFactory implements Function0 {
    public final int variant;

    public ArticleFragmentFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int defaultValue = MineArticleCollectionActivity.DEFAULT_VALUE;
                return new ArticleCollectionAdapter();
            // Any variant other than 0, not just 1, falls through to the footer adapter.
            default:
                return new FooterAdapter();
        }
    }
}

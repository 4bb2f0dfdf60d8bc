/*
 * Builds a fresh ArticlePagingSource on each invoke from the view model's repository and the index
 * and title fixed at construction.
 */
package app.article.collection;

import app.paging.ArticlePagingSource;
import kotlin.jvm.functions.Function0;

public final class ArticleSourceProvider implements Function0 {
    public final ArticleTabViewModel source;
    public final int index;
    public final String title;

    public ArticleSourceProvider(ArticleTabViewModel source, int index, String title) {
        this.source = source;
        this.index = index;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        return new ArticlePagingSource(source.articleRepository, index, title);
    }
}

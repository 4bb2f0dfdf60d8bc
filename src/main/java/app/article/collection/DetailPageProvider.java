/*
 * Factory callback for paging: each invoke builds a fresh ArticleCollectionPagingSource from the
 * view model's article repository plus the start, count and handler captured at construction.
 */
package app.article.collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.account2.DataSources;
import app.paging.ArticleCollectionPagingSource;

public final class DetailPageProvider implements Function0 {
    public final MineArticleCollectionViewModel owner;
    public final int start;
    public final int count;
    public final Function1 handler;

    public DetailPageProvider(MineArticleCollectionViewModel owner, int start, int count, Function1 handler) {
        this.owner = owner;
        this.start = start;
        this.count = count;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        DataSources articleRepository = this.owner.getArticleRepository();
        Function1 function1 = this.handler;
        // Paging needs a new PagingSource instance after each invalidation, which is why one is
        // built per call rather than kept.
        return new ArticleCollectionPagingSource(articleRepository, this.start, this.count, function1);
    }
}

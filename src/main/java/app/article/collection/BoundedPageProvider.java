package app.article.collection;

import app.paging.ArticleListPagingSource;

/**
 * Passes from, size and filter unchanged to a new ArticleListPagingSource on every c() call.
 */
public final class BoundedPageProvider implements Bb.a_2 {
    public final ArticleTabViewModel source;
    public final int from;
    public final int size;
    public final Bb.l_2 filter;

    public BoundedPageProvider(ArticleTabViewModel source, int from, int size, Bb.l_2 filter) {
        this.source = source;
        this.from = from;
        this.size = size;
        this.filter = filter;
    }

    @Override
    public final Object c() {
        return new ArticleListPagingSource(source.articleRepository, from, size, filter);
    }
}

/*
 * Creates a new ArticleListPagingSource each time it is invoked. It passes the view model's
 * repository along with the from, size and filter values captured at construction, and the filter
 * is handed over without being called here.
 */
package app.article.collection;

import app.paging.ArticleListPagingSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoundedPageProvider implements Function0 {
    public final ArticleTabViewModel source;
    public final int from;
    public final int size;
    public final Function1 filter;

    public BoundedPageProvider(ArticleTabViewModel source, int from, int size, Function1 filter) {
        this.source = source;
        this.from = from;
        this.size = size;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        return new ArticleListPagingSource(source.articleRepository, from, size, filter);
    }
}

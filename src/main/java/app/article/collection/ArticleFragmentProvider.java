/*
 * Creates a new ArticlePageBeanAdapter on every invoke, so no two callers share one.
 */
package app.article.collection;

import app.article.adapter.ArticlePageBeanAdapter;
import kotlin.jvm.functions.Function0;

public final class ArticleFragmentProvider implements Function0 {

    @Override
    public final Object invoke() {
        return new ArticlePageBeanAdapter();
    }
}

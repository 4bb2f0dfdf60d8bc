package app.article.collection;

import app.article.adapter.ArticlePageBeanAdapter;

/**
 * Each call returns a new ArticlePageBeanAdapter, so no adapter instance is shared between
 * callers.
 */
public final class ArticleFragmentProvider implements Bb.a_2 {

    @Override
    public final Object c() {
        return new ArticlePageBeanAdapter();
    }
}

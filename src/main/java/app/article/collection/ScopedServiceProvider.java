package app.article.collection;

import app.bag.BagViewModel;
import app.paging.ArticleListPagingSource2;
import app.paging.BagGiftsSendPagingSource;

/**
 * kind 0 needs an ArticleTabViewModel owner, and any other kind needs a BagViewModel owner. A
 * wrong owner throws ClassCastException. Each call builds a new source.
 */
public final class ScopedServiceProvider implements Bb.a_2 {
    public final int kind;
    public final androidx.lifecycle.m0_2 owner;
    public final int id;

    public ScopedServiceProvider(androidx.lifecycle.m0_2 owner, int id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return new ArticleListPagingSource2(((ArticleTabViewModel) owner).articleRepository, id);
            default:
                return new BagGiftsSendPagingSource(((BagViewModel) owner).repository, id);
        }
    }
}

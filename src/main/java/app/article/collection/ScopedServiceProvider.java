/*
 * Produces a new paging source for the stored id on each invoke. Kind 0 builds an article rank
 * source from an ArticleTabViewModel owner's repository. Any other kind builds a sent bag-gifts
 * source from a BagViewModel owner's repository.
 */
package app.article.collection;

import app.bag.BagViewModel;
import app.paging.ArticleRankPagingSource;
import app.paging.BagGiftsSendPagingSource;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

public final class ScopedServiceProvider implements Function0 {
    public final int kind;
    public final LifecycleOwner owner;
    public final int id;

    /**
     * The parameters come in the order owner, id, kind, which differs from the field order, so
     * kind is the last argument.
     */
    public ScopedServiceProvider(LifecycleOwner owner, int id, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ArticleRankPagingSource(((ArticleTabViewModel) owner).articleRepository, id);
            default:
                return new BagGiftsSendPagingSource(((BagViewModel) owner).repository, id);
        }
    }
}

package app.article.collection;

import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import app.article.adapter.CollectionHeaderAdapter;
import Bb.a_2;

/**
 * Supplies a new CollectionHeaderAdapter on every call.
 */
public final class CollectionViewFactory implements a_2 {
    @Override
    public final Object c() {

        int REQUEST_CODE = MineArticleCollectionActivity.REQUEST_CODE;

        return new CollectionHeaderAdapter();
    }
}

package app.article.collection;

import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import app.article.adapter.ArticleManageAdapter;
import Bb.a_2;

/**
 * Supplies a new ArticleManageAdapter on every call.
 */
public final class CollectionAdapterFactory implements a_2 {
    @Override
    public final Object c() {

        int REQUEST_CODE = MineArticleCollectionActivity.REQUEST_CODE;

        return new ArticleManageAdapter();
    }
}

/*
 * Zero-argument factory that builds a new ArticleManageAdapter on every call and keeps no state of
 * its own.
 */
package app.article.collection;

import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import app.article.adapter.ArticleManageAdapter;
import kotlin.jvm.functions.Function0;

public final class CollectionAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {

        int REQUEST_CODE = MineArticleCollectionActivity.REQUEST_CODE;

        return new ArticleManageAdapter();
    }
}

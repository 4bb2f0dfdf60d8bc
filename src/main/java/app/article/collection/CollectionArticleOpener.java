/*
 * Opens the page list route for a tapped collection article, passing its collection id and a
 * callback bound to the collection screen. Unlike the handler above it, this one reads no end flag
 * and takes the same route for every article.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.didi.drouter.api.DRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionArticleOpener implements Function3 {

    public final MineArticleCollectionActivity activity;

    public CollectionArticleOpener(MineArticleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object v, Object position, Object item) {
        // The view and position are cast and checked but otherwise unused.
        View view = (View) v;
        ((Number) position).intValue();
        ArticleInfo articleInfo = (ArticleInfo) item;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(articleInfo, "articleInfo");
        int collId = articleInfo.getCollId();
        MineArticleCollectionActivity activity = this.activity;
        DRouter.build("qianyan://app/app/article_page_list").putExtra("coll_id", collId).start(activity, new MineArticleRefreshCallback(activity));
        return Unit.INSTANCE;
    }
}

/*
 * Handles a tap on an article in the user's collection list and routes it by the article's end
 * flag. An article not marked as ended opens the page list route with its collection id and a
 * callback bound to the collection screen. An ended article opens the article route with the same
 * id.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionArticleClickHandler implements Function3 {

    public final MineArticleCollectionActivity activity;

    public CollectionArticleClickHandler(MineArticleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object v, Object position, Object item) {
        // Arguments arrive untyped; the position is unboxed but not used, and only the view and
        // article are null-checked.
        View view = (View) v;
        ((Number) position).intValue();
        ArticleInfo articleInfo = (ArticleInfo) item;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(articleInfo, "articleInfo");
        Integer theEnd = articleInfo.getTheEnd();
        MineArticleCollectionActivity activity = this.activity;
        // A null end flag counts as not ended, so it takes the page list route, like any value
        // other than 1.
        if (theEnd == null || theEnd.intValue() != 1) {
            int collId = articleInfo.getCollId();
            ((Request) DRouter.build("qianyan://app/app/article_page_list").putExtra("coll_id", collId)).start(activity, new MineArticleRefreshCallback(activity));
        } else {
            // This route starts with a null context and a null callback, so no result comes back
            // to the collection screen.
            int collId = articleInfo.getCollId();
            ((Request) DRouter.build("qianyan://app/app/article").putExtra("coll_id", collId)).start(null, null);
        }
        return Unit.INSTANCE;
    }
}

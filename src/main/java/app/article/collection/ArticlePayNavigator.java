/*
 * Kotlin one-argument callback that receives an Integer result. A result of 1 marks the captured
 * article as paid, and every call then routes to the article page with the article's collection id
 * as the coll_id extra.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import com.didi.drouter.api.DRouter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ArticlePayNavigator implements Function1 {
    public final ArticleInfo article;

    public ArticlePayNavigator(ArticleInfo article) {
        this.article = article;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Integer argument fails here on the cast or unboxing, before any
        // navigation.
        int intValue = ((Integer) obj).intValue();
        ArticleInfo articleInfo = this.article;
        // Any value other than 1 leaves the pay flag as it was, but navigation still happens.
        if (intValue == 1) {
            articleInfo.setPay(1);
        }
        DRouter.build("qianyan://app/app/article").putExtra("coll_id", articleInfo.getCollId()).start(null, null);
        return Unit.INSTANCE;
    }
}

package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import app.router.Router2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Marks the article paid when the result is 1, then always opens the article route with its
 * coll_id.
 */
public final class ArticlePayNavigator implements Function1 {
    public final ArticleInfo article;

    public ArticlePayNavigator(ArticleInfo article) {
        this.article = article;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        ArticleInfo articleInfo = this.article;
        // Any other result leaves pay unchanged, but navigation still happens.
        if (intValue == 1) {
            articleInfo.setPay(1);
        }
        ((Router2) Router2.build("qianyan://app/app/article").withParam(articleInfo.getCollId(), "coll_id")).navigate(null, null);
        return Unit.INSTANCE;
    }
}

/*
 * Reports, as a Boolean rather than an ordering, whether two article beans carry the same collId
 * in their article info. A bean without article info counts as a null id, so two such beans match,
 * while a bean with info never matches one without.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticleBean;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleCollIdComparator implements Function2 {
    @Override
    public final Object invoke(Object articleBean, Object articleBean2) {
        ArticleBean articleBean1 = (ArticleBean) articleBean;
        ArticleBean articleBean3 = (ArticleBean) articleBean2;
        // Either bean being null throws here, naming the parameter.
        Intrinsics.checkNotNullParameter(articleBean1, "articleBean");
        Intrinsics.checkNotNullParameter(articleBean3, "articleBean2");
        ArticleInfo articleInfo = articleBean1.getArticleInfo();
        Integer valueOf = articleInfo != null ? Integer.valueOf(articleInfo.getCollId()) : null;
        ArticleInfo articleInfo2 = articleBean3.getArticleInfo();
        return Intrinsics.areEqual(valueOf, articleInfo2 != null ? Integer.valueOf(articleInfo2.getCollId()) : null);
    }
}

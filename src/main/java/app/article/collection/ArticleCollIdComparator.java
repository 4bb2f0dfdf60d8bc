package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticleBean;
import com.zhy.qianyan.core.data.model.ArticleInfo;

public final class ArticleCollIdComparator implements Bb.p_2 {
    @Override
    public final Object A(Object articleBean, Object articleBean2) {
        ArticleBean articleBean1 = (ArticleBean) articleBean;
        ArticleBean articleBean3 = (ArticleBean) articleBean2;
        Cb.n_2.f(articleBean1, "articleBean");
        Cb.n_2.f(articleBean3, "articleBean2");
        ArticleInfo articleInfo = articleBean1.getArticleInfo();
        // collId is boxed so that an item without ArticleInfo gives null instead of a collId. Both
        // items must be ArticleBean, or the casts throw.
        Integer valueOf = articleInfo != null ? Integer.valueOf(articleInfo.getCollId()) : null;
        ArticleInfo articleInfo2 = articleBean3.getArticleInfo();
        return Cb.n_2.a(valueOf, articleInfo2 != null ? Integer.valueOf(articleInfo2.getCollId()) : null);
    }
}

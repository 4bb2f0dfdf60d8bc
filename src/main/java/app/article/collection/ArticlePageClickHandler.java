package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticlePageBean;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import r3.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ArticlePageClickHandler implements Function1 {
    public final ArticlePageListActivity activity;

    public ArticlePageClickHandler(ArticlePageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item) {
        ArticlePageBean articlePageBean = (ArticlePageBean) item;

        int DEFAULT_INDEX = ArticlePageListActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(articlePageBean, "articlePageBean");
        ArticlePage articlePage = articlePageBean.getPage();
        if (articlePage == null) {
            return Unit.INSTANCE;
        }
        ArticlePageListActivity this$0 = activity;
        if (this$0.articleInfo == null) {
            return Unit.INSTANCE;
        }
        // Template 1 is checked before status and opens the collection editor in edit mode.
        if (articlePage.getTemplate() == 1) {
            ArticleInfo articleInfo = this$0.articleInfo;
            Intrinsics.checkNotNull(articleInfo);
            h_2 router = (h_2) h_2.g("qianyan://app/app/edit_article").e("is_edit_mode", true);
            h_2 put = (h_2) router.b("article_info", articleInfo);
            put.h(this$0, new ArticlePageListResultCallback(this$0));
        } else if (articlePage.getStatus() == 0) {
            ArticleInfo articleInfo2 = this$0.articleInfo;
            Intrinsics.checkNotNull(articleInfo2);
            this$0.openEditPage(articleInfo2.getCollId(), articlePage);
        } else if (articlePage.getStatus() == 1) {
            ArticleInfo articleInfo3 = this$0.articleInfo;
            Intrinsics.checkNotNull(articleInfo3);
            int collId = articleInfo3.getCollId();
            h_2 startPreviewMode = (h_2) h_2.g("qianyan://app/app/article").a(collId, "coll_id");

            startPreviewMode.h(null, null);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Handles a tap on one page of an article collection and picks a destination from the page's
 * template and status. Nothing happens if the bean has no page or the activity has no article info
 * yet. Template 1 opens the collection editor in edit mode and hands it
 * ArticlePageListResultCallback. Otherwise status 0 opens the page editor for that page, and
 * status 1 opens the article view for the collection.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticlePageBean;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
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


        Intrinsics.checkNotNullParameter(articlePageBean, "articlePageBean");
        ArticlePage articlePage = articlePageBean.getPage();
        if (articlePage == null) {
            return Unit.INSTANCE;
        }
        ArticlePageListActivity this$0 = activity;
        if (this$0.getArticleInfo() == null) {
            return Unit.INSTANCE;
        }
        // Template is checked before status, so a template-1 page always goes to the collection
        // editor whatever its status. A page with any other template and a status other than 0 or
        // 1 does nothing.
        if (articlePage.getTemplate() == 1) {
            ArticleInfo articleInfo = this$0.getArticleInfo();
            Intrinsics.checkNotNull(articleInfo);
            Request router = DRouter.build("qianyan://app/app/edit_article").putExtra("is_edit_mode", true);
            Request put = router.putExtra("article_info", articleInfo);
            // This start call passes the activity and a result callback, unlike the article-view
            // route below, which passes neither.
            put.start(this$0, new ArticlePageListResultCallback(this$0));
        } else if (articlePage.getStatus() == 0) {
            ArticleInfo articleInfo2 = this$0.getArticleInfo();
            Intrinsics.checkNotNull(articleInfo2);
            this$0.openEditPage(articleInfo2.getCollId(), articlePage);
        } else if (articlePage.getStatus() == 1) {
            ArticleInfo articleInfo3 = this$0.getArticleInfo();
            Intrinsics.checkNotNull(articleInfo3);
            int collId = articleInfo3.getCollId();
            Request startPreviewMode = DRouter.build("qianyan://app/app/article").putExtra("coll_id", collId);

            startPreviewMode.start(null, null);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Handles a delete request for one article page by asking for confirmation first. The request is
 * ignored when the bean has no page or the activity has no article info. Otherwise an alert shows
 * a warning message, and only its positive button runs DeletePageClickListener for that page.
 */
package app.article.collection;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.bean.ArticlePageBean;
import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import app.dialog2.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DeletePageConfirmHandler implements Function2 {
    public final ArticlePageListActivity activity;

    public DeletePageConfirmHandler(ArticlePageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object selectedPosition, Object articlePageBean) {
        ((Integer) selectedPosition).getClass();
        ArticlePageBean articlePageBean2 = (ArticlePageBean) articlePageBean;


        Intrinsics.checkNotNullParameter(articlePageBean2, "articlePageBean");
        ArticlePage articlePage = articlePageBean2.getPage();
        if (articlePage == null) {
            return Unit.INSTANCE;
        }
        ArticlePageListActivity this$0 = activity;
        if (this$0.getArticleInfo() == null) {
            return Unit.INSTANCE;
        }

        DeletePageClickListener onSubmitListener = new DeletePageClickListener(this$0, articlePage);
        AlertDialogBuilder builder = new AlertDialogBuilder(this$0);
        builder.setMessage("删除后，已编辑的内容将会清空");
        builder.setTitle(R.string.title_your_trouble_safe);
        builder.setPositiveText(R.string.action_submit);
        builder.positiveListener = onSubmitListener;
        builder.show();
        return Unit.INSTANCE;
    }
}

package app.article.collection;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zhy.qianyan.core.data.model.ArticlePage;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The positive button of the delete-page confirmation: deletes the page from the shown collection;
 * the screen's observer reloads the list once the server has done it.
 */
public final class DeletePageClickListener implements Function0 {
    public final ArticlePageListActivity activity;
    public final ArticlePage articlePage;

    public DeletePageClickListener(ArticlePageListActivity activity, ArticlePage articlePage) {
        this.activity = activity;
        this.articlePage = articlePage;
    }

    @Override
    public final Object invoke() {
        MineArticleCollectionViewModel viewModel = activity.getViewModel();
        int collId = activity.getArticleInfo().getCollId();
        String chapterId = articlePage.getChapterId();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteArticleCoroutineKt.deleteArticleCoroutine(viewModel, collId, chapterId, continuation));
        return Unit.INSTANCE;
    }
}

/*
 * Deletes an article collection when invoked. It reads the collection id from the captured
 * ArticleInfo and launches the delete coroutine in the activity view model's scope, passing the
 * captured mode along. The launch returns at once, and the coroutine's life follows the view
 * model, not this object.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CollectionRefreshAction implements Function0 {
    public final MineArticleCollectionActivity activity;
    public final int mode;
    public final ArticleInfo articleInfo;

    public CollectionRefreshAction(MineArticleCollectionActivity activity, int mode, ArticleInfo articleInfo) {
        this.activity = activity;
        this.mode = mode;
        this.articleInfo = articleInfo;
    }

    @Override
    public final Object invoke() {
        MineArticleCollectionViewModel value = activity.getViewModel();
        // articleInfo must be non-null. Its id is read now, before launching, so the coroutine
        // gets a fixed int.
        int collId = articleInfo.getCollId();
        BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteArticleCollectionCoroutineKt.deleteArticleCollectionCoroutine(value, collId, mode, continuation));
        return Unit.INSTANCE;
    }
}

/*
 * Toggles an article collection's favourite state when invoked. A myFavorite value of 0 launches
 * the favourite coroutine, and any other value launches the delete-favourite coroutine. Both run
 * in the activity's view model scope with the activity's request code. invoke returns Unit at once
 * without waiting for either request and does not change the collection detail itself.
 */
package app.article.collection;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteToggleAction implements Function0 {
    public final ArticleCollectionDetailResponse collectionDetail;
    public final ArticleDetailActivity articleActivity;

    public FavoriteToggleAction(ArticleCollectionDetailResponse articleCollectionDetailResponse, ArticleDetailActivity articleDetailActivity) {
        this.collectionDetail = articleCollectionDetailResponse;
        this.articleActivity = articleDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Only exactly 0 counts as not favourited, so 1 or any other non-zero value takes the
        // delete path.
        boolean notFavorited = this.collectionDetail.getMyFavorite() == 0;
        ArticleDetailActivity articleDetailActivity = this.articleActivity;
        if (notFavorited) {
            MineArticleCollectionViewModel viewModel = articleDetailActivity.getViewModel();
            int requestCode = articleDetailActivity.getRequestCode();
            // viewModelScope cancels the request if the view model is cleared, rather than tying
            // it to this callback.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FavoriteArticleCoroutineKt.FavoriteArticleCoroutine(viewModel, requestCode, continuation));
        } else {
            MineArticleCollectionViewModel viewModel2 = articleDetailActivity.getViewModel();
            int requestCode2 = articleDetailActivity.getRequestCode();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteFavoriteArticleCoroutineKt.deleteFavoriteArticleCoroutine(viewModel2, requestCode2, continuation));
        }
        return Unit.INSTANCE;
    }
}

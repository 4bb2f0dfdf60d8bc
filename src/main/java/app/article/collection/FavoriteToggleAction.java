package app.article.collection;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;

/**
 * Toggles the favorite state of the shown collection by launching a coroutine in the view model's
 * scope.
 */
public final class FavoriteToggleAction implements Bb.a_2 {
    public final ArticleCollectionDetailResponse collectionDetail;
    public final ArticleDetailActivity articleActivity;

    public FavoriteToggleAction(ArticleCollectionDetailResponse articleCollectionDetailResponse, ArticleDetailActivity articleDetailActivity) {
        this.collectionDetail = articleCollectionDetailResponse;
        this.articleActivity = articleDetailActivity;
    }

    @Override
    public final Object c() {
        int i = ArticleDetailActivity.DEFAULT_INDEX;
        // Only a myFavorite of 0 counts as not favorited and leads to a favorite request. Any
        // other value leads to a delete request.
        boolean z = this.collectionDetail.getMyFavorite() == 0;
        ArticleDetailActivity articleDetailActivity = this.articleActivity;
        if (z) {
            MineArticleCollectionViewModel viewModel = articleDetailActivity.getViewModel();
            int requestCode = articleDetailActivity.getRequestCode();
            Wc.e_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new FavoriteArticleCoroutine(viewModel, requestCode, null), 3);
        } else {
            MineArticleCollectionViewModel viewModel2 = articleDetailActivity.getViewModel();
            int requestCode2 = articleDetailActivity.getRequestCode();
            Wc.e_2.b(ViewModelKt.getViewModelScope(viewModel2), null, null, new DeleteFavoriteArticleCoroutine(viewModel2, requestCode2, null), 3);
        }
        return nb.s_2.a;
    }
}

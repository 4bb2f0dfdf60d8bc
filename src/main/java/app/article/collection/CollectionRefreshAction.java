package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import androidx.lifecycle.ViewModelKt;
import Bb.a_2;
import Wc.e_2;
import nb.s_2;

/**
 * Starts deletion of the given collection in the view model's scope. The mode value is passed
 * through unchanged.
 */
public final class CollectionRefreshAction implements a_2 {
    public final MineArticleCollectionActivity activity;
    public final int mode;
    public final ArticleInfo articleInfo;

    public CollectionRefreshAction(MineArticleCollectionActivity activity, int mode, ArticleInfo articleInfo) {
        this.activity = activity;
        this.mode = mode;
        this.articleInfo = articleInfo;
    }

    @Override
    public final Object c() {
        int REQUEST_CODE = MineArticleCollectionActivity.REQUEST_CODE;

        MineArticleCollectionViewModel value = (MineArticleCollectionViewModel) activity.viewModel.getValue();
        // articleInfo must be non-null here, or this throws NullPointerException.
        int collId = articleInfo.getCollId();
        e_2.b(ViewModelKt.getViewModelScope(value), null, null, new DeleteArticleCollectionCoroutine(value, collId, mode, null), 3);
        return s_2.a;
    }
}

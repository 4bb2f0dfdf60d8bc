/*
 * Handles the value reported by the open-article dialog for an ArticleListAdapter row. A value of
 * 1 marks the article paid and refreshes its row. Then, for every value, the article is opened
 * through DRouter with its collection id, and an ArticleLikeResultListener on the holder receives
 * the route's result.
 */
package app.article.adapter;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.didi.drouter.api.DRouter;
import app.ui.sheet.MainViewModelFragment;

public final class ArticleDialogResultCallback implements Function1 {
    public final ArticleInfo article;
    public final ArticleListAdapter fragment;
    public final ArticleListAdapter.ArticleViewHolder holder;
    public final MainViewModelFragment dialog;

    public ArticleDialogResultCallback(ArticleInfo articleInfo, ArticleListAdapter articleListAdapter, ArticleListAdapter.ArticleViewHolder articleViewHolder, MainViewModelFragment mainViewModelFragment) {
        this.article = articleInfo;
        this.fragment = articleListAdapter;
        this.holder = articleViewHolder;
        this.dialog = mainViewModelFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        ArticleListAdapter articleListAdapter = this.fragment;
        ArticleListAdapter.ArticleViewHolder articleViewHolder = this.holder;
        ArticleInfo articleInfo = this.article;
        // Only the value 1 changes state. For example, 0 skips the refresh but still navigates.
        if (intValue == 1) {
            // The flag is set before notifyItemChanged so that the rebind reads the paid state.
            articleInfo.setPay(1);
            articleListAdapter.notifyItemChanged(articleViewHolder.getBindingAdapterPosition());
        }
        DRouter.build("qianyan://app/app/article").putExtra("coll_id", articleInfo.getCollId()).start(this.dialog.getActivity(), articleViewHolder.new ArticleLikeResultListener(articleViewHolder, articleListAdapter, articleInfo));
        return Unit.INSTANCE;
    }
}

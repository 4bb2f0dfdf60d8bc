/*
 * Handles the open-article dialog's value for an ArticleListAdapter2 row, in the same way as
 * ArticleDialogResultCallback. A value of 1 sets the article's pay flag and refreshes that row.
 * Every value then opens the article route with its collection id from the dialog's activity, and
 * a LikeResultListener on the same article and holder takes the result.
 */
package app.article.adapter;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.didi.drouter.api.DRouter;
import app.ui.sheet.MainViewModelFragment;

public final class ArticlePayCallback implements Function1 {
    public final ArticleInfo article;
    public final ArticleListAdapter2 fragment;
    public final ArticleListAdapter2.ArticleHolder holder;
    public final MainViewModelFragment dialog;

    public ArticlePayCallback(ArticleInfo articleInfo, ArticleListAdapter2 articleListAdapter2, ArticleListAdapter2.ArticleHolder articleHolder, MainViewModelFragment mainViewModelFragment) {
        this.article = articleInfo;
        this.fragment = articleListAdapter2;
        this.holder = articleHolder;
        this.dialog = mainViewModelFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        ArticleInfo articleInfo = this.article;
        ArticleListAdapter2.ArticleHolder articleHolder = this.holder;
        if (intValue == 1) {
            articleInfo.setPay(1);
            // The position is read now rather than at bind time, so the refresh hits the row where
            // it currently sits.
            int bindingAdapterPosition = articleHolder.getBindingAdapterPosition();
            this.fragment.notifyItemChanged(bindingAdapterPosition);
        }
        DRouter.build("qianyan://app/app/article").putExtra("coll_id", articleInfo.getCollId()).start(this.dialog.getActivity(), new LikeResultListener(articleInfo, articleHolder));
        return Unit.INSTANCE;
    }
}

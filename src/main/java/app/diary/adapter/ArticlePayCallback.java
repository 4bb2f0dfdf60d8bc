/*
 * Handles the choice returned by the article dialog for one recommended article row. Choice 1
 * marks the article paid and redraws its row; then, whatever the choice, the article screen is
 * opened for the collection id, with its result passed to ArticleLikeResultCallback along with the
 * row binding.
 */
package app.diary.adapter;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.ui.binding.ArticleItemBinding;
import app.ui.sheet.MainViewModelFragment;

import com.zhy.qianyan.core.data.model.RecommendArticleItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticlePayCallback implements Function1 {
    public final RecommendArticleItem article;
    public final RecommendArticleAdapter host;
    public final RecommendArticleAdapter.ArticleViewHolder holder;
    public final MainViewModelFragment dialog;
    public final ArticleItemBinding binding;

    public ArticlePayCallback(RecommendArticleItem article, RecommendArticleAdapter host,
            RecommendArticleAdapter.ArticleViewHolder holder, MainViewModelFragment dialog, ArticleItemBinding binding) {
        this.article = article;
        this.host = host;
        this.holder = holder;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object o) {
        int selection = ((Integer) o).intValue();
        if (selection == 1) {
            this.article.setPay(1);
            // The holder's current adapter position is used rather than a stored index, so the
            // right row is redrawn even if rows moved since binding.
            int position = this.holder.getBindingAdapterPosition();
            this.host.notifyItemChanged(position);
        }
        ((Request) DRouter.build("qianyan://app/app/article")
                .putExtra("coll_id", this.article.getCollId()))
                .start(this.dialog.getActivity(), new ArticleLikeResultCallback(this.article, this.binding));
        return Unit.INSTANCE;
    }
}

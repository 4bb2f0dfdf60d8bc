/*
 * Built once per bound row, so each click carries that row's ArticleBean. The adapter's handler is
 * looked up when the click happens, so a handler set or cleared after binding still takes effect.
 */
package app.article.adapter;

import android.view.View;

import app.article.collection.ArticleCollectHandler;

import com.zhy.qianyan.core.data.bean.ArticleBean;

/**
 * Forwards an action click on an ArticleListAdapter2 row to rankListener with the ArticleBean
 * and the holder's position.
 */
public final class ArticleActionClickListener implements View.OnClickListener {
    public final ArticleListAdapter2 owner;
    public final ArticleBean article;
    public final ArticleListAdapter2.ArticleHolder holder;

    public ArticleActionClickListener(ArticleListAdapter2 articleListAdapter2, ArticleBean articleBean, ArticleListAdapter2.ArticleHolder articleHolder) {
        this.owner = articleListAdapter2;
        this.article = articleBean;
        this.holder = articleHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleCollectHandler articleActionHandler = this.owner.getRankListener();
        if (articleActionHandler != null) {
            // The position is read at click time rather than bind time, so it follows any moves
            // since binding. An unbound holder yields RecyclerView.NO_POSITION (-1), which is
            // passed on as is.
            Integer valueOf = Integer.valueOf(this.holder.getBindingAdapterPosition());
            articleActionHandler.invoke(this.article, valueOf);
        }
    }
}

/*
 * Forwards a row click from ArticleListAdapter to its onItemClickListener, with the ArticleBean
 * and the holder's current binding position, but only for list types up to 1.
 */
package app.article.adapter;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ArticleBean;

import kotlin.jvm.functions.Function2;

public final class ArticleItemListener implements View.OnClickListener {
    public final ArticleListAdapter fragment;
    public final ArticleBean article;
    public final ArticleListAdapter.ArticleViewHolder holder;

    public ArticleItemListener(ArticleListAdapter articleListAdapter, ArticleBean articleBean, ArticleListAdapter.ArticleViewHolder articleViewHolder) {
        this.fragment = articleListAdapter;
        this.article = articleBean;
        this.holder = articleViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleListAdapter articleListAdapter = this.fragment;
        // List types 0 and 1, and any negative type, forward the click. For example, type 2 drops
        // the click even when a listener is set.
        if (articleListAdapter.getListType() <= 1) {
            Function2 function2 = articleListAdapter.getOnItemClickListener();
            if (function2 != null) {
                Integer position = Integer.valueOf(this.holder.getBindingAdapterPosition());
                function2.invoke(this.article, position);
            }
        }
    }
}

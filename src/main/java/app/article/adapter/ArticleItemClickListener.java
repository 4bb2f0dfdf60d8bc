/*
 * Passes the clicked ArticleBean, without a position, to the item handler of its
 * ArticleListAdapter2. The handler is fetched on each click, and a null handler makes the click do
 * nothing.
 */
package app.article.adapter;

import android.view.View;

import app.article.collection.ArticleClickHandler;

import com.zhy.qianyan.core.data.bean.ArticleBean;

public final class ArticleItemClickListener implements View.OnClickListener {
    public final ArticleListAdapter2 fragment;
    public final ArticleBean article;

    public ArticleItemClickListener(ArticleListAdapter2 articleListAdapter2, ArticleBean articleBean) {
        this.fragment = articleListAdapter2;
        this.article = articleBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleClickHandler articleClickHandler = this.fragment.getItemListener();
        if (articleClickHandler != null) {
            articleClickHandler.invoke(this.article);
        }
    }
}

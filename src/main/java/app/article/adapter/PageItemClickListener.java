/*
 * Reports a page row click to ArticlePageBeanAdapter's onItemClick, with the holder's position and
 * its ArticlePageBean. The position is the layout position as of the last layout pass, not the
 * binding position used by the other listeners here. The callback is called with no null check.
 */
package app.article.adapter;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ArticlePageBean;

public final class PageItemClickListener implements View.OnClickListener {
    public final ArticlePageBeanAdapter owner;
    public final ArticlePageBeanAdapter.PageViewHolder holder;
    public final ArticlePageBean page;

    public PageItemClickListener(ArticlePageBeanAdapter articlePageBeanAdapter, ArticlePageBeanAdapter.PageViewHolder pageViewHolder, ArticlePageBean articlePageBean) {
        this.owner = articlePageBeanAdapter;
        this.holder = pageViewHolder;
        this.page = articlePageBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.getOnItemClick().invoke(Integer.valueOf(this.holder.getLayoutPosition()), this.page);
    }
}

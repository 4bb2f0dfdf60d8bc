/*
 * Swipe-to-refresh listener that reloads the article tab on every pull by calling
 * loadArticleListByFind on the owner's view model.
 */
package app.article.collection;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ArticleTabFragment owner;

    public RefreshListener(ArticleTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.getViewModel().loadArticleListByFind();
    }
}

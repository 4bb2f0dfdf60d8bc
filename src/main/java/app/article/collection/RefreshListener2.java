/*
 * Forwards a swipe-to-refresh gesture to the owning ArticleListFragment's paging helper, so each
 * pull calls that helper's refresh.
 */
package app.article.collection;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.ui.found.article.ArticleListFragment;

public final class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
   public final ArticleListFragment owner;

   public RefreshListener2(ArticleListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      this.owner.getPagingHelper().refresh();
   }
}

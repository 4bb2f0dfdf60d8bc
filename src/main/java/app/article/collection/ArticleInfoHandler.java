/*
 * Turns a like tap on an article into a like request through the owning ArticleListFragment's view
 * model, with the ARTICLE target and an ArticleListLikeUpdater built from the info, the fragment
 * and the bean. The second argument is ignored.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticleBean;
import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleInfoHandler implements Function2 {
   public final ArticleListFragment owner;

   public ArticleInfoHandler(ArticleListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ArticleBean bean = (ArticleBean)first;
      Intrinsics.checkNotNullParameter(bean, "articleBean");
      ArticleInfo articleInfo = bean.getArticleInfo();
      // Beans without article info are skipped silently, since there is no collection id to send.
      if (articleInfo != null) {
         ArticleListFragment fragment = this.owner;
         // The article's current collection id is liked, and the updater receives the info, the
         // fragment and the bean.
         fragment.getViewModel().like(articleInfo.getCollId(), BaseDiaryViewModel.LikeTarget.ARTICLE, null, null, new ArticleListLikeUpdater(articleInfo, fragment, bean));
      }

      return Unit.INSTANCE;
   }
}

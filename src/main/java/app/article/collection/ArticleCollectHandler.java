/*
 * Handles a tap on an article at a list position by launching a coroutine in the owning
 * ArticleTabFragment's lifecycle scope. That coroutine runs the fragment's collectArticleInfoOnTap
 * suspend function with the bean and the position.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticleBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ArticleCollectHandler implements Function2 {
   public final ArticleTabFragment owner;

   public ArticleCollectHandler(ArticleTabFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ArticleBean bean = (ArticleBean)first;
      // The second argument must be a non-null Integer, or the unboxing throws.
      int position = (Integer)second;
      Intrinsics.checkNotNullParameter(bean, "articleBean");
      ArticleTabFragment fragment = this.owner;
      // Because the coroutine runs in the lifecycle scope, it is cancelled when that lifecycle is
      // destroyed. The handler itself returns at once without waiting.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.collectArticleInfoOnTap(bean, position, continuation));
      return Unit.INSTANCE;
   }
}

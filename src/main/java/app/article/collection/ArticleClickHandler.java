/*
 * Routes a tapped ArticleBean by its type. Type 1 opens either the all-tag route or the single-tag
 * route, type 4 opens the mine_article route, and every other type does nothing.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.bean.ArticleBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.didi.drouter.api.DRouter;
import kotlin.text.StringsKt;

public final class ArticleClickHandler implements Function1 {
   @Override
   public final Object invoke(Object value) {
      ArticleBean bean = (ArticleBean)value;
      Intrinsics.checkNotNullParameter(bean, "bean");
      int type = bean.getType();
      // For type 1, the case-sensitive match on the fixed label opens the all-tag route with only
      // the tag id; any other label also passes the label as article_title.
      if (type != 1) {
         if (type == 4) {
            DRouter.build("qianyan://app/app/mine_article").start(null, null);
         }
      } else if (StringsKt.equals(bean.getLabel(), "更多文集", false)) {
         DRouter.build("qianyan://app/app/article_all_tag").putExtra("article_type", bean.getTagId()).start(null, null);
      } else {
         DRouter.build("qianyan://app/app/article_single_tag").putExtra("article_type", bean.getTagId()).putExtra("article_title", bean.getLabel()).start(null, null);
      }

      return Unit.INSTANCE;
   }
}

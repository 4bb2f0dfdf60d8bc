/*
 * Applies a like change to one article and redraws its row in the fragment's load-state adapter,
 * only when the first argument is true.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArticleLikeNotifier implements Function2 {
    public final ArticleInfo article;
    public final ArticleTabFragment detailBinder;
    public final int position;

    public ArticleLikeNotifier(ArticleInfo article, ArticleTabFragment detailBinder, int position) {
        this.article = article;
        this.detailBinder = detailBinder;
        this.position = position;
    }

    @Override
    public final Object invoke(Object isActivity, Object likeNum) {
        boolean isActivity1 = (boolean) isActivity;
        int likeNum1 = (int) likeNum;
        if (isActivity1) {
            // myLike becomes 1 for a positive delta and 0 otherwise. The count adds the delta to
            // the old value, with a null count read as 0, so 5 and -1 give 4.
            article.setMyLike(likeNum1 > 0 ? 1 : 0);
            Integer num = article.getLikeNum();
            article.setLikeNum((num != null ? num : 0) + likeNum1);
            detailBinder.getLoadStateAdapter().notifyItemChanged(position);
        }
        return Unit.INSTANCE;
    }
}

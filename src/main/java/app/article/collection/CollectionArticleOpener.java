package app.article.collection;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

/**
 * Opens an article collection's page list when a list item is clicked, whatever the collection's
 * end state. The position argument is ignored.
 */
public final class CollectionArticleOpener implements Bb.q_2 {

    public final MineArticleCollectionActivity activity;

    public CollectionArticleOpener(MineArticleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object l(Object v, Object position, Object item) {
        View view = (View) v;
        ((Number) position).intValue();
        ArticleInfo articleInfo = (ArticleInfo) item;
        Cb.n_2.f(view, "<unused var>");
        Cb.n_2.f(articleInfo, "articleInfo");
        int collId = articleInfo.getCollId();
        MineArticleCollectionActivity activity = this.activity;
        ((Request) DRouter.build("qianyan://app/app/article_page_list").putExtra("coll_id", collId)).start(activity, new MineArticleRefreshCallback(activity));
        return nb.s_2.a;
    }
}

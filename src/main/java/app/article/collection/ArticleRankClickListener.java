/*
 * Opens the article rank route with an article_type taken from the fragment pager's current tab.
 * The fragment's binding must be non-null, or checkNotNull throws.
 */
package app.article.collection;

import android.view.View;

import app.ui.binding.RecommendHeaderBinding;
import com.didi.drouter.api.DRouter;

import com.zhy.qianyan.ui.found.article.ArticleRankFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleRankClickListener implements View.OnClickListener {
    public final ArticleRankFragment fragment;

    public ArticleRankClickListener(ArticleRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RecommendHeaderBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        int currentItem = binding.pager.getCurrentItem();
        // Tab 0 maps to like, tab 1 to gain, and any other index to interaction. For example, tab
        // 2 gives interaction.
        String type = currentItem != 0 ? currentItem != 1 ? "interaction" : "gain" : "like";
        DRouter.build("qianyan://app/app/article_rank").putExtra("article_type", type).start(null, null);
    }
}

/*
 * Supplies an ArticleRankFragment's ArticleRankBean on demand: each invoke reads the fragment's
 * current arguments and returns the parcelable stored under "data", or null when no arguments
 * bundle is set.
 */
package app.article.collection;

import android.os.Bundle;

import com.zhy.qianyan.core.data.bean.ArticleRankBean;
import com.zhy.qianyan.ui.found.article.ArticleRankFragment;
import kotlin.jvm.functions.Function0;

public final class ArticleRankArgProvider implements Function0 {
    public final ArticleRankFragment fragment;

    public ArticleRankArgProvider(ArticleRankFragment articleRankFragment) {
        this.fragment = articleRankFragment;
    }

    @Override
    public final Object invoke() {
        ArticleRankFragment articleRankFragment = this.fragment;
        // Arguments are read at call time, so a bundle set after this provider was built is still
        // seen.
        Bundle arguments = articleRankFragment.getArguments();
        if (arguments != null) {
            return (ArticleRankBean) arguments.getParcelable("data");
        }
        return null;
    }
}

package app.article.collection;

import android.os.Bundle;

import com.zhy.qianyan.core.data.bean.ArticleRankBean;
import com.zhy.qianyan.ui.found.article.ArticleRankFragment;

public final class ArticleRankArgProvider implements Bb.a_2 {
    public final ArticleRankFragment fragment;

    public ArticleRankArgProvider(ArticleRankFragment articleRankFragment) {
        this.fragment = articleRankFragment;
    }

    /**
     * Returns the ArticleRankBean stored under "data" in the fragment arguments.
     */
    @Override
    public final Object c() {
        ArticleRankFragment articleRankFragment = this.fragment;
        Bundle arguments = articleRankFragment.getArguments();
        // With no arguments bundle the result is null.
        if (arguments != null) {
            return (ArticleRankBean) arguments.getParcelable("data");
        }
        return null;
    }
}

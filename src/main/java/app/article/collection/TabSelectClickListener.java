/*
 * Switches the rank fragment's pager to the position fixed at construction on each click. The
 * binding must be non-null, or checkNotNull throws.
 */
package app.article.collection;

import android.view.View;

import app.ui.binding.RecommendHeaderBinding;

import com.zhy.qianyan.ui.found.article.ArticleRankFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectClickListener implements View.OnClickListener {
    public final ArticleRankFragment fragment;
    public final int position;

    public TabSelectClickListener(ArticleRankFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecommendHeaderBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.pager.setCurrentItem(position);
    }
}

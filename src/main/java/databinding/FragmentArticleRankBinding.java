/*
 * Holds the five views of the fragment_article_rank layout as final fields. Nothing here inflates
 * or looks up views, so the caller must find each view and pass it in, with root being the
 * ConstraintLayout at the top of the layout.
 */
package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.view.RecommendHeaderView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of fragment_article_rank, bound by its caller.
 */
public final class FragmentArticleRankBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecommendHeaderView headerView;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentArticleRankBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator, @NonNull TextView moreText, @NonNull RecommendHeaderView headerView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.indicator = indicator;
    this.moreText = moreText;
    this.headerView = headerView;
    this.viewPager = viewPager;
  }
}

package app.ui.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.NestedRecyclerView;
import com.zhy.qianyan.view.RecommendHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The fields are plain ViewGroups so either constructor fits. Their content depends on which
 * constructor ran; for example, headerContainer is a header view in one and a title bar in the
 * other.
 */
public final class MagicPagerBinding {
  public final ViewGroup indicatorContainer;

  public final ViewGroup headerContainer;

  public final ViewGroup pagerContainer;

  /**
   * Here indicatorContainer is the root layout itself.
   */
  public MagicPagerBinding(@NonNull ConstraintLayout root,
      @NonNull RecommendHeaderView headerView, @NonNull NestedRecyclerView recyclerView) {
    this.indicatorContainer = root;
    this.headerContainer = headerView;
    this.pagerContainer = recyclerView;
  }

  public MagicPagerBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator,
      @NonNull CommonTitleBar container, @NonNull ViewPager2 pager) {
    this.indicatorContainer = indicator;
    this.headerContainer = container;
    this.pagerContainer = pager;
  }
}

/*
 * Exposes three container fields under a ConstraintLayout root, filled from one of two layouts.
 * The one-argument inflate builds activity_invite and binds its indicator, title bar and pager
 * through the four-argument constructor. The three-argument inflate builds magic_pager and
 * delegates to bind, which finds a header view and a nested recycler view for the three-argument
 * constructor. The fields are typed as ViewGroup, so callers cast to reach the concrete views.
 */
package app.ui.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.NestedRecyclerView;
import com.zhy.qianyan.view.RecommendHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class MagicPagerBinding {
  public final ConstraintLayout root;

  public final ViewGroup indicatorContainer;

  public final ViewGroup headerContainer;

  public final ViewGroup pagerContainer;

  /**
   * In this form indicatorContainer is the root itself, headerContainer the header view and
   * pagerContainer the recycler view.
   */
  public MagicPagerBinding(@NonNull ConstraintLayout root,
      @NonNull RecommendHeaderView headerView, @NonNull NestedRecyclerView recyclerView) {
    this.root = root;
    this.indicatorContainer = root;
    this.headerContainer = headerView;
    this.pagerContainer = recyclerView;
  }

  /**
   * Here the three fields take the indicator, the title bar and the pager in argument order.
   */
  public MagicPagerBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator indicator,
      @NonNull CommonTitleBar container, @NonNull ViewPager2 pager) {
    this.root = root;
    this.indicatorContainer = indicator;
    this.headerContainer = container;
    this.pagerContainer = pager;
  }

  /**
   * Returns the same ConstraintLayout as the root field, typed as a ViewGroup.
   */
  @NonNull
  public ViewGroup getRoot() {
    return root;
  }

  /** The invite screen's layout: a title bar over the tabs and their pager. */
  @NonNull
  public static MagicPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The lookups run in indicator, title bar, pager order, and the id of the first absent view is
    // the one reported after the block.
    View root = inflater.inflate(R.layout.activity_invite, null, false);
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      return new MagicPagerBinding((ConstraintLayout) root, indicator, titleBar, pager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MagicPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params at inflation; attaching, if requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.magic_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicPagerBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.header_container;
      RecommendHeaderView headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.pager_container;
      NestedRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast picks the three-argument constructor; the magic_pager root must be a
      // ConstraintLayout, or this throws ClassCastException.
      return new MagicPagerBinding((ConstraintLayout) root, headerView, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

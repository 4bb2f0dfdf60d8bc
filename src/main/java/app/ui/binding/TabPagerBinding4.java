/*
 * Binds a layout that has a MagicIndicator tab strip and a ViewPager2. inflate creates and
 * optionally attaches the root, then bind finds an inner ConstraintLayout, the indicator and the
 * pager in that order. A missing child ends in a NullPointerException naming its id, and the inner
 * layout is required but not kept.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class TabPagerBinding4 {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MagicIndicator tabIndicator;

  /**
   * The inner layout argument is accepted but not stored; only root, indicator and pager are kept.
   */
  public TabPagerBinding4(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 pager) {
    this.rootLayout = rootView;
    this.tabIndicator = tabIndicator;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding4 bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.layout;
      // Checked first, so a layout missing this inner container reports R.id.layout even if the
      // indicator and pager are also absent.
      ConstraintLayout layout = ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(root, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      // root itself, not the inner layout, must be a ConstraintLayout for this cast.
      return new TabPagerBinding4((ConstraintLayout) root, layout, tabIndicator, pager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

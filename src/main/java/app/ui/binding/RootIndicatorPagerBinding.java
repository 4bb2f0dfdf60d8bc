/*
 * Inflates a layout with an inner layout, a tab indicator and a pager, and binds them by id.
 * inflate inflates detached, attaches when asked, and calls bind. bind checks constraint_layout,
 * indicator and pager in that order and throws naming the first missing one.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RootIndicatorPagerBinding {

    public final ConstraintLayout root;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    /**
     * The inner ConstraintLayout argument is not stored; only root, indicator and pager are kept.
     */
    public RootIndicatorPagerBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.root = rootView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }

  @NonNull
  public static RootIndicatorPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_indicator_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootIndicatorPagerBinding bind(@NonNull View root) {
    // Tracks the id in progress. If constraint_layout is present and indicator is absent, the
    // message names indicator.
    int id;
    missingId: {
      // Required even though the binding does not keep it, so a layout without this child fails
      // bind.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(root, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new RootIndicatorPagerBinding((ConstraintLayout) root, constraintLayout, magicIndicator, viewPager2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a layout with a tab indicator, a title bar and a pager, and binds them by id. inflate
 * inflates detached, attaches when asked, and calls bind. bind checks indicator, title_bar and
 * pager in that order and throws naming the first one missing.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class TitleIndicatorPagerBinding {
  @NonNull
  public final ConstraintLayout root;


    public final MagicIndicator indicator;

    public final CommonTitleBar titleBar;

    public final ViewPager2 pager;

    public TitleIndicatorPagerBinding(ConstraintLayout rootView, MagicIndicator magicIndicator, CommonTitleBar commonTitleBar, ViewPager2 viewPager2) {
    this.root = rootView;
        this.indicator = magicIndicator;
        this.titleBar = commonTitleBar;
        this.pager = viewPager2;
    }


  /**
   * Passing attachToParent true with a null parent makes addView throw.
   */
  @NonNull
  public static TitleIndicatorPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_indicator_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIndicatorPagerBinding bind(@NonNull View root) {
    // Tracks the id in progress. If indicator is found and title_bar is missing, the message names
    // title_bar.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(root, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(root, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TitleIndicatorPagerBinding((ConstraintLayout) root, magicIndicator, commonTitleBar, viewPager2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a check box, a tab indicator and a view pager under a ConstraintLayout root. inflate
 * builds the tab_pager layout and passes it to bind, which requires check_box, indicator and
 * view_pager and uses the four-argument constructor; the three-argument constructor serves callers
 * that supply their own indicator and pager.
 */
package app.ui.binding;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * Holds a check box, the tab indicator and the pager it drives. The root is kept as root.
 */
public final class TabPagerBinding {
  @NonNull
  public final ConstraintLayout root;

  public final CheckBox checkBox;

  public final MagicIndicator indicator;

  public final ViewPager viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
  /**
   * For layouts without the check box (the dress-up screen); checkBox stays null there.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.checkBox = null;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }



  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only contributes layout params; the root is added afterward when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // check_box is required here even though the class also allows a null checkBox; a tab_pager
      // layout without it makes bind throw rather than fall back to the three-argument
      // constructor.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tab_pager root is not a ConstraintLayout.
      return new TabPagerBinding((ConstraintLayout) root, checkBox, indicator, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

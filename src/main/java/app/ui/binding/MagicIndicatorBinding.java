/*
 * Binds a layout whose ConstraintLayout root holds a ConstraintLayout, a MagicIndicator and a
 * ViewPager2, storing them in three View-typed slots. bind finds the three children in order,
 * throws a NullPointerException naming the first missing id, and builds the object with the first
 * constructor. That constructor keeps the root, indicator and pager. The second constructor fills
 * the same slots with an image and two text views instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class MagicIndicatorBinding {
  public final View firstView;

  public final View secondView;

  public final View thirdView;

  /**
   * layout is checked by bind but not stored.
   */
  public MagicIndicatorBinding(ConstraintLayout rootView, ConstraintLayout layout, MagicIndicator indicator, ViewPager2 viewPager) {
    this.firstView = rootView;
    this.secondView = indicator;
    this.thirdView = viewPager;
  }
  /**
   * Puts the image view in firstView, so getRoot returns that image for an object built here;
   * layout is not stored.
   */
  public MagicIndicatorBinding(ImageView imageView, TextView titleText, TextView subtitleText, ConstraintLayout layout) {
    this.firstView = imageView;
    this.secondView = titleText;
    this.thirdView = subtitleText;
  }

  /**
   * Returns firstView, which is the root only when the first constructor made the object.
   */
  @NonNull
  public View getRoot() {
    return firstView;
  }

  @NonNull
  public static MagicIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.magic_indicator, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicIndicatorBinding bind(@NonNull View root) {
    int id;
    // id is set before each lookup, so if the indicator is missing id ends at R.id.second_view and
    // the pager is not looked up.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.second_view;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.third_view;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new MagicIndicatorBinding((ConstraintLayout) root, layout, indicator, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

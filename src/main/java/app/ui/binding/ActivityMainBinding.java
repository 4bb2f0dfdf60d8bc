/*
 * Gives typed access to four required child views of one layout rooted at a LinearLayout. Creation
 * runs from inflate to bind to the constructor. bind checks the children in a fixed order and
 * throws a NullPointerException that names the first missing id, so a binding from bind has no
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.BottomBarView;

/**
 * The views of activity_main.
 */
public final class ActivityMainBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BottomBarView bottomBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout splashLayout;

  @NonNull
  public final TextView skipText;

  /**
   * No checks happen here; the values are expected to come from bind.
   */
  public ActivityMainBinding(@NonNull LinearLayout root, @NonNull BottomBarView bottomBar, @NonNull ViewPager2 viewPager, @NonNull FrameLayout splashLayout, @NonNull TextView skipText) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.viewPager = viewPager;
    this.splashLayout = splashLayout;
    this.skipText = skipText;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching is done by hand below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View root) {
    int id;
    // After a break, id holds the failing lookup's id, because each id is set just before its
    // lookup.
    missingId: {
      id = R.id.bottom_bar;
      BottomBarView bottomBar = ViewBindings.findChildViewById(root, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.splash_layout;
      FrameLayout splashLayout = ViewBindings.findChildViewById(root, id);
      if (splashLayout == null) {
        break missingId;
      }

      // Searched from root like the others, so it is found at any depth below root.
      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(root, id);
      if (skipText == null) {
        break missingId;
      }

      // root must be a LinearLayout or this cast throws.
      return new ActivityMainBinding((LinearLayout) root, bottomBar, viewPager, splashLayout, skipText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

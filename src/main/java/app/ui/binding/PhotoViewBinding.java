/*
 * Binds the photo_view layout, whose LinearLayout root holds a back button, a counter, a menu
 * button, a ScrapBookCoverView under the status_bar id and a ViewPager. bind looks the five
 * children up by id in a fixed order and builds the binding only when all are present. Otherwise
 * it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.ScrapBookCoverView;

/**
 * The views of photo_view.
 */
public final class PhotoViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView menuButton;

  /**
   * Declared as ScrapBookCoverView although its id is status_bar; the lookup's generic result is
   * cast to this type, so the view at that id must be one.
   */
  @NonNull
  public final ScrapBookCoverView statusBar;

  @NonNull
  public final ViewPager viewPager;

  public PhotoViewBinding(@NonNull LinearLayout root, @NonNull TextView backButton, @NonNull TextView counter, @NonNull TextView menuButton, @NonNull ScrapBookCoverView statusBar, @NonNull ViewPager viewPager) {
    this.root = root;
    this.backButton = backButton;
    this.counter = counter;
    this.menuButton = menuButton;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller adds root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(root, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.menu_button;
      TextView menuButton = ViewBindings.findChildViewById(root, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      ScrapBookCoverView statusBar = ViewBindings.findChildViewById(root, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The ViewPager found here is returned as is; no adapter or listener is set on it in this
      // class.
      ViewPager viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, in the order back_button, counter,
      // menu_button, status_bar, view_pager.
      return new PhotoViewBinding((LinearLayout) root, backButton, counter, menuButton, statusBar, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the found layout's LinearLayout root to its background image, MagicIndicator, ViewPager,
 * search button and status bar. inflate creates the layout and passes it to bind. bind resolves
 * the five children in declaration order and either returns a complete binding or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.zhy.qianyan.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of found.
 */
public final class FoundBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final View statusBar;

  public FoundBinding(@NonNull LinearLayout root, @NonNull ImageView backgroundImage, @NonNull MagicIndicator indicator, @NonNull ViewPager pager, @NonNull TextView searchButton, @NonNull View statusBar) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.indicator = indicator;
    this.pager = pager;
    this.searchButton = searchButton;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false; attaching happens through addView only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoundBinding bind(@NonNull View root) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still set to that
    // lookup's id, so a layout missing both pager and search_button reports pager.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(root, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(root, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(root, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast to LinearLayout fails with
      // ClassCastException if root is some other view type.
      return new FoundBinding((LinearLayout) root, backgroundImage, indicator, pager, searchButton, statusBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

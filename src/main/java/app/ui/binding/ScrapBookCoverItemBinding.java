/*
 * Inflates scrap_book_cover_item and wraps its ConstraintLayout root with the one cover view
 * inside it. The item is added to parent only when attachToParent is true. Without a cover_view
 * child, bind throws a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.ScrapBookCoverView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ScrapBookCoverItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrapBookCoverView coverView;

  public ScrapBookCoverItemBinding(@NonNull ConstraintLayout root,
      @NonNull ScrapBookCoverView coverView) {
    this.root = root;
    this.coverView = coverView;
  }

  @NonNull
  public static ScrapBookCoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A detached inflate keeps root as the item itself; parent must be non-null when the add below
    // runs.
    View root = inflater.inflate(R.layout.scrap_book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapBookCoverItemBinding bind(@NonNull View root) {
    int id;
    // Only cover_view is looked up, so a break always reports that id.
    missingId: {
      id = R.id.cover_view;
      ScrapBookCoverView coverView = ViewBindings.findChildViewById(root, id);
      if (coverView == null) {
        break missingId;
      }

      // Reached once the cover view is found; a root that is not a ConstraintLayout fails the
      // cast.
      return new ScrapBookCoverItemBinding((ConstraintLayout) root, coverView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recycler_text layout: a nested recycler view with a title text and a count text under
 * a ConstraintLayout root. inflate builds the tree and defers to bind, which resolves the three
 * ids in list, title, count order and builds the holder only when every one is found.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.NestedRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RecyclerTextBinding {
  @NonNull
  public final ConstraintLayout root;

  public final NestedRecyclerView recyclerView;

  public final TextView titleText;

  public final TextView countText;

  public RecyclerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedRecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView countText) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.countText = countText;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only contributes layout params; when attachToParent is true the
    // root is added by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.recycler_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull View root) {
    int id;
    // Each break leaves id at the failing lookup, so a missing count_text is reported by name even
    // though the list and title were found.
    missingId: {
      id = R.id.recycler_view;
      NestedRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new RecyclerTextBinding((ConstraintLayout) root, recyclerView, titleText, countText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

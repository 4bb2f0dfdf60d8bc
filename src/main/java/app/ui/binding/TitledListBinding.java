/*
 * Binds the titled_list layout to its RecyclerView and CommonTitleBar in one inflate call that
 * also does the lookups, with no separate bind step. The list is looked up first and the title bar
 * second, and the first one not found ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;

public final class TitledListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  public TitledListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleBar titleBar) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /** The titled_list layout: a title bar over a list. */
  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.titled_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set before each search so the throw below reports the lookup that failed: a missing
    // list reports R.id.recycler_view, and a found list with a missing title bar reports
    // R.id.title_bar.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
    if (recyclerView != null) {
      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar != null) {
        return new TitledListBinding((ConstraintLayout) root, recyclerView, titleBar);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}

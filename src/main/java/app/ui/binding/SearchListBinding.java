/*
 * Binds the search_list layout's hint view, recycler view and search view under a ConstraintLayout
 * root. The one-argument inflate forwards with no parent and no attaching to the full inflate,
 * which inflates detached and hands the tree to bind. bind finds hint_view, recycler_view and
 * search_view in that order and throws on the first one absent.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.view.CommonSearchView;
import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * Holds the hint, result list and search box. The root layout passed in is kept as root.
 */
public final class SearchListBinding {
  @NonNull
  public final ConstraintLayout root;

  public final HintView hintView;

  public final RecyclerView recyclerView;

  public final CommonSearchView searchView;

  public SearchListBinding(@NonNull ConstraintLayout root, @NonNull HintView hintView,
      @NonNull RecyclerView recyclerView, @NonNull CommonSearchView searchView) {
    this.root = root;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }


  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params, and the caller
    // attaches root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // id follows the lookups so the exception after the block reports the exact view that was
      // missing.
      id = R.id.hint_view;
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      CommonSearchView searchView = ViewBindings.findChildViewById(root, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new SearchListBinding((ConstraintLayout) root, hintView, recyclerView, searchView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

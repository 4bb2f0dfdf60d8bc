/*
 * Binds a collection list screen: a title bar, an add button, a pull-to-refresh list, and hint,
 * loading and progress views. inflate creates the layout and passes its root to bind. bind finds
 * nine children by id in a fixed order and builds the binding only if every one exists; otherwise
 * it throws, naming the first id not found. The constructor just stores what bind found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.HintView;

/**
 * The views of mine_article_collection.
 */
public final class MineArticleCollectionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final HintView hintView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  public MineArticleCollectionBinding(@NonNull LinearLayout root, @NonNull TextView addButton, @NonNull FrameLayout contentLayout, @NonNull View contentView, @NonNull HintView hintView, @NonNull View loadingView, @NonNull View progressBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull CommonTitleBar titleBar) {
    this.root = root;
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.hintView = hintView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Convenience form with no parent, so the root is neither attached nor given layout parameters
   * from a parent.
   */
  @NonNull
  public static MineArticleCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineArticleCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; when attachToParent is true,
    // the view is added below with parent.addView.
    View root = inflater.inflate(R.layout.mine_article_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineArticleCollectionBinding bind(@NonNull View root) {
    int id;
    // Each step stores the id before its search, so breaking out leaves id equal to the view that
    // was not found. The order runs add_button, content_layout, content_view, hint_view,
    // loading_view, progress_bar, recycler_view, refresh_layout, title_bar, so if both hint_view
    // and title_bar are absent, hint_view is reported.
    missingId: {
      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(root, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      // The generic lookup's type comes from this variable, so a view with this id that is not a
      // HintView fails here with ClassCastException.
      HintView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(root, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(root, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must be a LinearLayout or the cast
      // throws.
      return new MineArticleCollectionBinding((LinearLayout) root, addButton, contentLayout, contentView, hintView, loadingView, progressBar, recyclerView, refreshLayout, titleBar);
    }
    // The resource name goes into the message instead of the raw int, so an absent progress_bar is
    // reported by that entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

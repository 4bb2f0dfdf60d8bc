/*
 * Holds a root and five view fields that two constructors fill from different sets of views. bind,
 * fed by inflate from the scroll_header layout, finds action_view, header_view and image_view and
 * uses the first constructor, where hintView stays null. The second constructor takes a hint view,
 * a recycler view, a swipe refresh layout and a title bar, and there hintView and container are
 * the same view.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.BottomActionView;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.DiaryScrapHeaderView;
import com.zhy.qianyan.view.HintView;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ScrollHeaderBinding {
  public final HintView hintView;

  @NonNull
  public final ConstraintLayout root;

  public final ViewGroup container;

  public final ViewGroup actionView;

  public final ViewGroup headerView;

  public final View imageView;

  public ScrollHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull BottomActionView actionView, @NonNull DiaryScrapHeaderView headerView,
      @NonNull ShapeableImageView hintView) {
    // hintView is null in this form; the ShapeableImageView passed as hintView goes to imageView,
    // and container is the root itself.
    this.hintView = null;
    this.root = root;
    this.container = root;
    this.actionView = actionView;
    this.headerView = headerView;
    this.imageView = hintView;
  }

  /**
   * The recycler view lands in actionView, the swipe refresh layout in headerView and the title
   * bar in imageView, so callers must cast these fields back to those types.
   */
  public ScrollHeaderBinding(@NonNull ConstraintLayout root, @NonNull HintView container,
      @NonNull RecyclerView actionView, @NonNull SwipeRefreshLayout headerView,
      @NonNull CommonTitleBar pager) {
    this.hintView = container;
    this.root = root;
    this.container = container;
    this.actionView = actionView;
    this.headerView = headerView;
    this.imageView = pager;
  }


  @NonNull
  public static ScrollHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; the root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.scroll_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollHeaderBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.action_view;
      BottomActionView actionView = ViewBindings.findChildViewById(root, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.header_view;
      DiaryScrapHeaderView headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView hintView = ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      // The three lookups must all succeed and the root must be a ConstraintLayout, or this throws
      // ClassCastException.
      return new ScrollHeaderBinding((ConstraintLayout) root, actionView, headerView, hintView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

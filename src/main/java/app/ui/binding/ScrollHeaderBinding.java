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

/**
 * The fields are widened to ViewGroup and View so both layouts share one binding.
 */
public final class ScrollHeaderBinding {
  public final ViewGroup container;

  public final ViewGroup actionView;

  public final ViewGroup headerView;

  public final View imageView;

  public ScrollHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull BottomActionView actionView, @NonNull DiaryScrapHeaderView headerView,
      @NonNull ShapeableImageView hintView) {
    this.container = root;
    this.actionView = actionView;
    this.headerView = headerView;
    this.imageView = hintView;
  }

  /**
   * In this layout, container holds the hint view, actionView the recycler, headerView the refresh
   * layout and imageView the title bar.
   */
  public ScrollHeaderBinding(@NonNull ConstraintLayout root, @NonNull HintView container,
      @NonNull RecyclerView actionView, @NonNull SwipeRefreshLayout headerView,
      @NonNull CommonTitleBar pager) {
    this.container = container;
    this.actionView = actionView;
    this.headerView = headerView;
    this.imageView = pager;
  }
}

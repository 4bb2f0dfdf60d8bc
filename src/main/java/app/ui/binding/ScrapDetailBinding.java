/*
 * Gives typed access to the scrap_detail layout, whose root must be a LinearLayout. Both inflate
 * overloads end in bind, which finds bottomBar, bottomView and toolbar in that order beneath the
 * root and builds the binding from them, or throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.DetailBottomView;
import com.zhy.qianyan.view.DetailHeaderView;

/**
 * The views of scrap_detail.
 */
public final class ScrapDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final DetailBottomView bottomView;

  @NonNull
  public final DetailHeaderView toolbar;

  public ScrapDetailBinding(@NonNull LinearLayout root, @NonNull View bottomBar, @NonNull DetailBottomView bottomView, @NonNull DetailHeaderView toolbar) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.bottomView = bottomView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ScrapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters for the root, so its layout_
    // attributes from the XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scrap_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapDetailBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the ID of the view
      // that was missing; lookups after it are skipped.
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(root, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      DetailBottomView bottomView = ViewBindings.findChildViewById(root, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DetailHeaderView toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ScrapDetailBinding((LinearLayout) root, bottomBar, bottomView, toolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout panel to its content layout, progress bar and status text. inflate inflates
 * the panel, adds it to parent only when asked, and calls bind, which finds the three children in
 * order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProgressPanelBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusView;

  public ProgressPanelBinding(@NonNull LinearLayout container,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView statusView) {
    this.container = container;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.statusView = statusView;
  }

  /**
   * Returns container, the panel root itself, not contentLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_panel, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPanelBinding bind(@NonNull View root) {
    int id;
    // id tracks the lookup in progress: a found content layout with a missing progress bar leaves
    // id at R.id.progress_bar, whose name the message then reports.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(root, id);
      if (statusView == null) {
        break missingId;
      }

      // The panel's root element must be a LinearLayout for this cast.
      return new ProgressPanelBinding((LinearLayout) root, contentLayout, progressBar, statusView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

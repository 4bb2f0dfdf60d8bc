/*
 * Inflates or wraps the edit_article layout, whose LinearLayout root must contain a FrameLayout
 * with id bottom_panel; bind looks that view up and throws a NullPointerException naming the id
 * when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of edit_article.
 */
public final class EditArticleBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout bottomPanel;

  public EditArticleBinding(@NonNull LinearLayout root, @NonNull FrameLayout bottomPanel) {
    this.root = root;
    this.bottomPanel = bottomPanel;
  }

  @NonNull
  public static EditArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the new root rather than parent; it is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditArticleBinding bind(@NonNull View root) {
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.bottom_panel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(root, id);
      if (bottomPanel == null) {
        break missingId;
      }

      return new EditArticleBinding((LinearLayout) root, bottomPanel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the sub_comment layout and binds its one SubCommentItemView, with a LinearLayout as
 * root. inflate creates the view detached, adds it to the parent only on request, then bind checks
 * for the child.
 */
package app.ui.binding;

import com.zhy.qianyan.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zhy.qianyan.view.SubCommentItemView;

public final class SubCommentBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SubCommentItemView subCommentView;

    public SubCommentBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull SubCommentItemView subCommentView
    ) {
        this.rootLayout = rootLayout;
        this.subCommentView = subCommentView;
    }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_comment, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCommentBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // With only one child to find, any failure reports sub_comment_view.
      id = R.id.sub_comment_view;
      SubCommentItemView subCommentView = ViewBindings.findChildViewById(root, id);
      if (subCommentView == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast.
      return new SubCommentBinding((LinearLayout) root, subCommentView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

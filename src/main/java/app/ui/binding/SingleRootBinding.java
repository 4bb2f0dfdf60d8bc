/*
 * Inflates a layout holding four tool layouts and binds them by id. inflate inflates detached,
 * attaches when asked, and calls bind. bind checks the first to fourth tool layouts in order and
 * throws naming the first one missing. All four children and the root are ConstraintLayouts.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class SingleRootBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout firstToolLayout;

    public final ConstraintLayout secondToolLayout;

    public final ConstraintLayout thirdToolLayout;

    public final ConstraintLayout fourthToolLayout;

    public SingleRootBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4) {
        this.root = rootView;
        this.firstToolLayout = constraintLayout;
        this.secondToolLayout = constraintLayout2;
        this.thirdToolLayout = constraintLayout3;
        this.fourthToolLayout = constraintLayout4;
    }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static SingleRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRootBinding bind(@NonNull View root) {
    // Holds the id in progress. If the first two tool layouts exist and the third does not, the
    // message names third_tool_layout.
    int id;
    missingId: {
      id = R.id.first_tool_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.second_tool_layout;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(root, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.third_tool_layout;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(root, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.fourth_tool_layout;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(root, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. Argument order decides which field each layout
      // lands in, so the four same-typed arguments must stay in first-to-fourth order.
      return new SingleRootBinding((ConstraintLayout) root, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

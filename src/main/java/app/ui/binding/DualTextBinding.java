/*
 * Holds the left and right texts of the dual_text layout under a LinearLayout root. inflate
 * creates the tree and passes it to bind, which finds left_text and then right_text and builds the
 * holder only if both are present.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class DualTextBinding {
  public final LinearLayout root;

  public final TextView leftText;

  public final TextView rightText;

  public DualTextBinding(@NonNull LinearLayout root, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.root = root;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @NonNull
  public static DualTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the root is added afterward
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dual_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualTextBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the exception message pointing at the view that
      // failed, such as right_text when left_text was found.
      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(root, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(root, id);
      if (rightText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new DualTextBinding((LinearLayout) root, leftText, rightText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

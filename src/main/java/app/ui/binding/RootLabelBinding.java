/*
 * Inflates a layout with one label and binds it by id. inflate inflates detached, attaches when
 * asked and calls bind, which throws naming label if it is missing.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RootLabelBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public RootLabelBinding(ConstraintLayout rootView, TextView textView) {
        this.root = rootView;
        this.label = textView;
    }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static RootLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootLabelBinding bind(@NonNull View root) {
    // With only one lookup, id is always R.id.label when the throw is reached.
    int id;
    missingId: {
      id = R.id.label;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new RootLabelBinding((ConstraintLayout) root, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

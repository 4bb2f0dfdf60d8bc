/*
 * Inflates a layout holding two buttons around a label and binds the three children by id. inflate
 * creates the view and passes it to bind. bind looks up each child in order and throws with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ButtonTextButtonBinding {
  @NonNull
  public final ConstraintLayout root;


    public final Button primaryButton;

    public final TextView label;

    public final Button secondaryButton;

    public ButtonTextButtonBinding(ConstraintLayout root, Button primaryButton, TextView label, Button secondaryButton) {
    this.root = root;
        this.primaryButton = primaryButton;
        this.label = label;
        this.secondaryButton = secondaryButton;
    }


  /**
   * Always inflates detached, then adds the view itself when attachToParent is true; in that case
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static ButtonTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextButtonBinding bind(@NonNull View root) {
    // Holds the id checked last, so after a break it names the missing view. If primary_button is
    // present and label is absent, the message names label.
    int id;
    missingId: {
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(root, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(root, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ButtonTextButtonBinding((ConstraintLayout) root, primaryButton, label, secondaryButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

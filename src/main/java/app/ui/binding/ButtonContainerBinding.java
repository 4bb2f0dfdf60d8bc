/*
 * Inflates button_container and can add it to a parent. bind wraps the root together with its
 * button and the child whose id is guide_layout. bind also works on a root inflated elsewhere, and
 * any missing child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ButtonContainerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  /**
   * Filled by bind from the child whose id is guide_layout, not from a child with id container.
   */
  @NonNull
  public final ConstraintLayout container;

  public ButtonContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container) {
    this.root = rootView;
    this.button = button;
    this.container = container;
  }


  @NonNull
  public static ButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonContainerBinding bind(@NonNull View root) {
    int id;
    // Each lookup first writes its id, so a break leaves id naming the child that was not found,
    // and the throw below turns it into a name of the form package:id/button.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      // the guide overlay; R.id.container is the editor's fragment host beneath it
      id = R.id.guide_layout;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; bind on any other root type
      // throws ClassCastException.
      return new ButtonContainerBinding((ConstraintLayout) root, button, container);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

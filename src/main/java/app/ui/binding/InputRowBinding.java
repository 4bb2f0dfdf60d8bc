/*
 * Inflates view_input_row and keeps its icon, label and input field. The root is not stored, so
 * containing views are reached only through these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class InputRowBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  public InputRowBinding(@NonNull ImageView icon, @NonNull TextView label,
      @NonNull EditText input) {
    this.icon = icon;
    this.label = label;
    this.input = input;
  }

  /**
   * Inflates view_input_row into parent; a missing icon, label or input aborts with
   * NullPointerException naming it.
   */
  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A detached inflate followed by a manual add keeps root as the inflated row; a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.view_input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup runs before the combined null test, so a returned binding has all three
    // children.
    ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
    TextView label = ViewBindings.findChildViewById(root, R.id.label);
    EditText input = ViewBindings.findChildViewById(root, R.id.input);
    if (icon == null || label == null || input == null) {
      // Reports in the order icon, label, input; e.g. a row missing only input names id/input.
      int id = icon == null ? R.id.icon : label == null ? R.id.label : R.id.input;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return new InputRowBinding(icon, label, input);
  }
}

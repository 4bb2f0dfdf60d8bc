/*
 * Inflates view_icon_input and holds its leading icon, text input and clear icon. The root view is
 * not stored, so the tree is reached only through these children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class IconInputBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView clearIcon;

  public IconInputBinding(@NonNull ImageView icon, @NonNull EditText input,
      @NonNull ImageView clearIcon) {
    this.icon = icon;
    this.input = input;
    this.clearIcon = clearIcon;
  }

  /**
   * Inflates view_icon_input into parent; a missing icon, input or clear icon aborts with NullPointerException
   * naming it.
   */
  @NonNull
  public static IconInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then adding by hand keeps root as the inflated view; addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_icon_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All three lookups run before any check, so the binding is built only when every one is
    // non-null.
    ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
    EditText input = ViewBindings.findChildViewById(root, R.id.input);
    ImageView clearIcon = ViewBindings.findChildViewById(root, R.id.clear_icon);
    if (icon == null || input == null || clearIcon == null) {
      // The chain reports in the order icon, input, clear icon; e.g. with only the icon present,
      // it names input.
      int id = icon == null ? R.id.icon : input == null ? R.id.input : R.id.clear_icon;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return new IconInputBinding(icon, input, clearIcon);
  }
}

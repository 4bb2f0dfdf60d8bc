/*
 * Gives typed access to the shortcut layout: a LinearLayout root with an icon, a name, a red dot
 * view and two red dot texts. inflate builds the tree and calls bind. bind finds the five children
 * in the order icon, name, red_dot, red_dot_count, red_dot_text and throws naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of shortcut.
 */
public final class ShortcutBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView redDotCount;

  @NonNull
  public final TextView redDotText;

  public ShortcutBinding(@NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView name, @NonNull View redDot, @NonNull TextView redDotCount, @NonNull TextView redDotText) {
    this.root = root;
    this.icon = icon;
    this.name = name;
    this.redDot = redDot;
    this.redDotCount = redDotCount;
    this.redDotText = redDotText;
  }

  @NonNull
  public static ShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(root, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.red_dot;
      // redDot is typed only as View, so any view class with this ID is accepted.
      View redDot = ViewBindings.findChildViewById(root, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.red_dot_count;
      TextView redDotCount = ViewBindings.findChildViewById(root, id);
      if (redDotCount == null) {
        break missingId;
      }

      id = R.id.red_dot_text;
      TextView redDotText = ViewBindings.findChildViewById(root, id);
      if (redDotText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ShortcutBinding((LinearLayout) root, icon, name, redDot, redDotCount, redDotText);
    }
    // For instance, with only red_dot_text absent, four lookups succeed and id ends as
    // R.id.red_dot_text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

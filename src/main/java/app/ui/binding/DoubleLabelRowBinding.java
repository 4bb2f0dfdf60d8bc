/*
 * Inflates double_label_row, can add it to a parent, and binds its title, subtitle and extra
 * ConstraintLayout to the LinearLayout root. bind can wrap an existing root instead. On either
 * path a missing child stops the binding with a NullPointerException naming that child's resource
 * entry.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class DoubleLabelRowBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout extraLayout;

  public DoubleLabelRowBinding(@NonNull LinearLayout root,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout extraLayout) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.extraLayout = extraLayout;
  }

  @NonNull
  public static DoubleLabelRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false and the add is done by hand, so root stays the inflated row, not the
    // parent.
    View root = inflater.inflate(R.layout.double_label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleLabelRowBinding bind(@NonNull View root) {
    int id;
    // Lookups run title, subtitle, extra, and id is set before each, so after a break it names the
    // child that was not found; e.g. a row missing only extra_layout reports extra_layout.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(root, id);
      if (extraLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException before any binding
      // is returned.
      return new DoubleLabelRowBinding((LinearLayout) root, titleText, subtitleText, extraLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

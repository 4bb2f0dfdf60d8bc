/*
 * Inflates label_pair, can add it to a parent, and wraps its ConstraintLayout root with the title
 * and subtitle texts. bind serves both freshly inflated and existing roots, and fails with a
 * NullPointerException that names the first missing text.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * Holds a title and a subtitle text. The root view passed in is kept as root.
 */
public final class LabelPairBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LabelPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }


  @NonNull
  public static LabelPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the manual add below keeps root as the inflated view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.label_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelPairBinding bind(@NonNull View root) {
    int id;
    // id is updated before each lookup, so a break reports the right child; title_text is checked
    // first, so a layout missing both texts reports title_text.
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

      // The cast expects a ConstraintLayout root.
      return new LabelPairBinding((ConstraintLayout) root, titleText, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

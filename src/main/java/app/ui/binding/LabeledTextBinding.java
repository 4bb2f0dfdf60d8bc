/*
 * Holds the views of a label-and-value row, built either from a LinearLayout root with three texts
 * or from a ConstraintLayout form whose edit field also serves as the value. inflate and bind
 * cover only the first form, finding label, container and value under the labeled_text root. Both
 * constructors also search the root for first_choice, second_choice and cancel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class LabeledTextBinding {
  public final EditText editText;

  @NonNull
  public final LinearLayout root;

  public final TextView label;

  public final View container;

  public final TextView value;

  public final View firstChoice;

  public final View secondChoice;

  public final View cancel;

  /**
   * Used by bind; editText stays null in this form, and container holds the TextView that bind
   * found at R.id.container.
   */
  public LabeledTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView spacer, @NonNull TextView value) {
    this.editText = null;
    this.root = rootView;
    this.label = label;
    this.container = spacer;
    this.value = value;
    // the choice dialog's views, looked up in the same layout
    this.firstChoice = rootView.findViewById(R.id.first_choice);
    this.secondChoice = rootView.findViewById(R.id.second_choice);
    this.cancel = rootView.findViewById(R.id.cancel);
  }

  /**
   * In this form root is null, container is the ConstraintLayout root itself, inputField fills
   * both editText and value, and label takes valueText.
   */
  public LabeledTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reservedSpace,
      @NonNull ImageView arrowIcon, @NonNull EditText inputField,
      @NonNull ConstraintLayout valueContainer, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.editText = inputField;
    this.root = null;
    this.container = rootView;
    this.value = inputField;
    this.label = valueText;
    // findViewById searches the root and all its descendants, so these three fields may point
    // anywhere in the tree and hold null when no view carries the id.
    this.firstChoice = rootView.findViewById(R.id.first_choice);
    this.secondChoice = rootView.findViewById(R.id.second_choice);
    this.cancel = rootView.findViewById(R.id.cancel);
  }


  @NonNull
  public static LabeledTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; when attachToParent is true it must
    // be non-null.
    View root = inflater.inflate(R.layout.labeled_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledTextBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      // The view at container is read as a TextView and passed as the first constructor's spacer
      // argument.
      id = R.id.container;
      TextView spacer = ViewBindings.findChildViewById(root, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(root, id);
      if (value == null) {
        break missingId;
      }

      // Casting to LinearLayout selects the first constructor; a root of another type fails with
      // ClassCastException.
      return new LabeledTextBinding((LinearLayout) root, label, spacer, value);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

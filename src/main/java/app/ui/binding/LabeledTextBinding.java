package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a label, a container and a value view. Which views they are depends on the constructor, so
 * container may be a spacer text in one layout and the whole root in the other.
 */
public final class LabeledTextBinding {
  public final TextView label;

  public final View container;

  public final TextView value;

  public LabeledTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView spacer, @NonNull TextView value) {
    this.label = label;
    this.container = spacer;
    this.value = value;
  }

  /**
   * In this layout, value is the editable input field and label is valueText, not labelText.
   */
  public LabeledTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reservedSpace,
      @NonNull ImageView arrowIcon, @NonNull EditText inputField,
      @NonNull ConstraintLayout valueContainer, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.container = rootView;
    this.value = inputField;
    this.label = valueText;
  }
}

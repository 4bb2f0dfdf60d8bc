/*
 * Builds the dialog_alert layout with no parent, checks that its eight views exist, and keeps them
 * as final fields for the caller to fill and wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of dialog_alert: title, message, tip, extra text, check box and the three buttons.
 */
public final class AlertDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView neutralButton;

  @NonNull
  public final TextView positiveButton;

  public AlertDialogBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
      @NonNull TextView messageView, @NonNull TextView tipText, @NonNull TextView extraText,
      @NonNull CheckBox checkBox, @NonNull TextView negativeButton, @NonNull TextView neutralButton,
      @NonNull TextView positiveButton) {
    this.root = root;
    this.titleView = titleView;
    this.messageView = messageView;
    this.tipText = tipText;
    this.extraText = extraText;
    this.checkBox = checkBox;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_alert, null, false);
    // The ids are checked in this order, so the first absent id in the array is the one named in
    // the exception.
    int[] ids = {R.id.title_view, R.id.message_view, R.id.tip_text, R.id.extra_text, R.id.check_box,
        R.id.negative_button, R.id.neutral_button, R.id.positive_button};
    for (int id : ids) {
      // Checks only that each view exists, searching below root. A view of the wrong type passes
      // here and fails only at the lookups below.
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    // The views are looked up a second time. findViewById's generic return is cast to each
    // constructor parameter's type, so a wrong-typed view under one of these ids throws
    // ClassCastException here. The root must be a LinearLayout.
    return new AlertDialogBinding((LinearLayout) root, root.findViewById(R.id.title_view),
        root.findViewById(R.id.message_view), root.findViewById(R.id.tip_text),
        root.findViewById(R.id.extra_text), root.findViewById(R.id.check_box),
        root.findViewById(R.id.negative_button), root.findViewById(R.id.neutral_button),
        root.findViewById(R.id.positive_button));
  }
}

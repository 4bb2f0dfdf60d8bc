/*
 * Holds the views of a name-editing dialog: a name label, an edit field with a clear icon and a
 * counter label, and a confirm button. The caller finds each view and passes it to the
 * constructor, which stores them as given.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_modify_nick_name, bound by ModifyNameDialogFragment.
 */
public final class ModifyNameBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView confirmButton;

  /**
   * Stores each argument in the field of the same name, with no lookups or checks.
   */
  public ModifyNameBinding(@NonNull ConstraintLayout root, @NonNull ImageView clearIcon, @NonNull TextView nameText, @NonNull EditText nameEdit, @NonNull TextView counterText, @NonNull TextView confirmButton) {
    this.root = root;
    this.clearIcon = clearIcon;
    this.nameText = nameText;
    this.nameEdit = nameEdit;
    this.counterText = counterText;
    this.confirmButton = confirmButton;
  }
}

/*
 * Keeps the caller's edit field as its sole field; nothing here inflates or searches a layout.
 */
package app.ui.binding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchInputBinding {
  public final EditText inputField;

  public SearchInputBinding(@NonNull ConstraintLayout root, @NonNull EditText inputField) {
    this.inputField = inputField;
  }
}

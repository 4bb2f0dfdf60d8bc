/*
 * Holds the views of a password change form: a submit button and two password fields, each with a
 * toggle image. The caller supplies these five views. The constructor stores them and then copies
 * them into five more fields, so each pair of names points at one view and a change made through
 * either name shows on screen.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of modify_password, bound by its caller.
 */
public final class ModifyPasswordBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView confirmToggle;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final ImageView newToggle;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final ImageView confirmPasswordEyeImage;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordEyeImage;

  @NonNull
  public final TextView passwordInput;

  public ModifyPasswordBinding(@NonNull ConstraintLayout root, @NonNull Button submitButton, @NonNull EditText confirmPassword, @NonNull ImageView confirmToggle, @NonNull EditText newPassword, @NonNull ImageView newToggle) {
    this.root = root;
    this.submitButton = submitButton;
    this.confirmPassword = confirmPassword;
    this.confirmToggle = confirmToggle;
    this.newPassword = newPassword;
    this.newToggle = newToggle;
    // the same views under the names that the Java click handlers read
    this.confirmPasswordEdit = confirmPassword;
    this.confirmPasswordEyeImage = confirmToggle;
    this.passwordEdit = newPassword;
    this.passwordEyeImage = newToggle;
    // passwordInput is the new password field again, seen through its TextView type, which gives
    // three names for the same EditText.
    this.passwordInput = newPassword;
  }
}

/*
 * Holds the views of fragment_modify_password through its constructor alone, with no inflate or
 * bind, so the caller supplies the root ConstraintLayout and ten child views. Three extra fields,
 * codeEdit, passwordEdit and phoneEdit, are set to the same objects as codeInput, newPasswordInput
 * and phoneInput, so either name reads the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.CountDownButton;

/**
 * The views of fragment_modify_password, bound by its caller.
 */
public final class FragmentModifyPasswordBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final ImageView confirmPasswordToggle;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final ImageView newPasswordToggle;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final CountDownButton sendCodeButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeEdit;

  @NonNull
  public final TextView passwordEdit;

  @NonNull
  public final TextView phoneEdit;

  /**
   * No lookups or checks happen here; whatever the caller passes is stored as is, and the alias
   * fields below follow those arguments.
   */
  public FragmentModifyPasswordBinding(@NonNull ConstraintLayout root, @NonNull Button submitButton, @NonNull EditText confirmPasswordInput, @NonNull ImageView confirmPasswordToggle, @NonNull EditText newPasswordInput, @NonNull ImageView newPasswordToggle, @NonNull EditText phoneInput, @NonNull View statusBar, @NonNull CommonTitleBar titleBar, @NonNull CountDownButton sendCodeButton, @NonNull EditText codeInput) {
    this.root = root;
    this.submitButton = submitButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordToggle = newPasswordToggle;
    this.phoneInput = phoneInput;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
    // the same views under the names that the submit handler reads
    this.codeEdit = codeInput;
    // passwordEdit follows the new password input, not confirmPasswordInput; the confirm field has
    // no second name.
    this.passwordEdit = newPasswordInput;
    this.phoneEdit = phoneInput;
  }
}

package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.R;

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
    // views that other callers name, looked up in the same layout
    this.confirmPasswordEdit = root.findViewById(R.id.confirm_password_edit);
    this.confirmPasswordEyeImage = root.findViewById(R.id.confirm_password_eye_image);
    this.passwordEdit = root.findViewById(R.id.password_edit);
    this.passwordEyeImage = root.findViewById(R.id.password_eye_image);
    this.passwordInput = root.findViewById(R.id.password_input);
  }
}

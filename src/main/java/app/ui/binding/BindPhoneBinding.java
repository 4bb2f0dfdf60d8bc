/*
 * Groups the ConstraintLayout root of bind_phone with phone and code EditTexts, a submit Button, a
 * status bar view, a CommonTitleBar and a CountDownButton. No lookup happens here; the constructor
 * stores the seven references it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.CountDownButton;

/**
 * The views of bind_phone, bound by its caller.
 */
public final class BindPhoneBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final CountDownButton sendCodeButton;

  @NonNull
  public final EditText codeEdit;

  /**
   * The two EditText parameters sit apart, phoneEdit third and codeEdit last, so callers must keep
   * that order to avoid swapping them.
   */
  public BindPhoneBinding(@NonNull ConstraintLayout root, @NonNull Button submitButton, @NonNull EditText phoneEdit, @NonNull View statusBarView, @NonNull CommonTitleBar titleBar, @NonNull CountDownButton sendCodeButton, @NonNull EditText codeEdit) {
    this.root = root;
    this.submitButton = submitButton;
    this.phoneEdit = phoneEdit;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.sendCodeButton = sendCodeButton;
    this.codeEdit = codeEdit;
  }
}

/*
 * Holds a code input, a submit button, message text, a title bar and a countdown button passed in
 * by the caller; it looks nothing up and keeps no root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CodeEditText;
import com.zhy.qianyan.view.CommonTitleBar;
import com.zhy.qianyan.view.CountDownButton;

public final class VerifyCodeBinding {
  @NonNull
  public final CountDownButton countdownButton;

  @NonNull
  public final CodeEditText inputView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final Button submitButton;

  /**
   * rootView is accepted but not stored; the countdown button is the last argument and is kept as
   * countdownButton.
   */
  public VerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CodeEditText inputView,
      @NonNull Button submitButton, @NonNull TextView messageView,
      @NonNull CommonTitleBar titleBar, @NonNull CountDownButton countdown) {
    this.inputView = inputView;
    this.submitButton = submitButton;
    this.messageView = messageView;
    this.titleBar = titleBar;
    this.countdownButton = countdown;
  }
}

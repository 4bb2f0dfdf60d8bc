/*
 * Holds a code input, title and message text views and a countdown button that the caller has
 * already found; the root layout passed in is not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CodeEditText;
import com.zhy.qianyan.view.CountDownButton;

public final class CodeCountdownBinding {
  @NonNull
  public final CountDownButton countdownButton;

  @NonNull
  public final CodeEditText codeInput;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  /**
   * Title and message are both plain TextViews, so only the argument order tells them apart.
   */
  public CodeCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull CodeEditText codeInput,
      @NonNull TextView titleView, @NonNull TextView messageView,
      @NonNull CountDownButton countdownButton) {
    this.codeInput = codeInput;
    this.titleView = titleView;
    this.messageView = messageView;
    this.countdownButton = countdownButton;
  }
}

/*
 * Holds a code input with title, message and action text views supplied by the caller; the root
 * layout argument is not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CodeEditText;

public final class CodeInputBinding2 {
  @NonNull
  public final TextView actionView;

  @NonNull
  public final CodeEditText codeInput;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  /**
   * The three TextView parameters share one type, so their order (title, message, action) is the
   * only thing that tells them apart.
   */
  public CodeInputBinding2(@NonNull ConstraintLayout rootView, @NonNull CodeEditText codeInput,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView actionView) {
    this.codeInput = codeInput;
    this.titleView = titleView;
    this.messageView = messageView;
    this.actionView = actionView;
  }
}

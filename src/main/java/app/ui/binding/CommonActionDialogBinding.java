/*
 * Keeps the LinearLayout root of common_action_dialog, four ActionButton entries and a cancel
 * TextView as final fields. The constructor just copies its six arguments, with no lookup or
 * validation.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zhy.qianyan.view.ActionButton;

/**
 * The views of common_action_dialog, bound by CommonActionDialog.
 */
public final class CommonActionDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ActionButton blockButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ActionButton changeCodeButton;

  @NonNull
  public final ActionButton reportButton;

  @NonNull
  public final ActionButton classroomButton;

  /**
   * Four parameters share the ActionButton type, so passing them in the wrong order compiles yet
   * binds each name to the wrong button.
   */
  public CommonActionDialogBinding(@NonNull LinearLayout root, @NonNull ActionButton blockButton, @NonNull TextView cancelText, @NonNull ActionButton changeCodeButton, @NonNull ActionButton reportButton, @NonNull ActionButton classroomButton) {
    this.root = root;
    this.blockButton = blockButton;
    this.cancelText = cancelText;
    this.changeCodeButton = changeCodeButton;
    this.reportButton = reportButton;
    this.classroomButton = classroomButton;
  }
}

package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.pickerview.TimePickerView;

/**
 * Confirm and cancel are both Buttons, so swapping their constructor arguments compiles yet binds
 * each to the other view.
 */
public final class TimePickerDialogBinding {
  @NonNull
  public final Button cancelButton;

  /** The same view as {@link #cancelButton}, under the name that its callers use. */
  public final Button cancelView;

  @NonNull
  public final Button confirmButton;


  /** The same view as {@link #confirmButton}, under the name that its callers use. */

  public final Button confirmView;

  @NonNull
  public final TimePickerView pickerView;

  public TimePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull TimePickerView pickerView) {
    this.confirmButton = confirmButton;
    this.confirmView = this.confirmButton;
    this.cancelButton = cancelButton;
    this.cancelView = this.cancelButton;
    this.pickerView = pickerView;
  }
}

/*
 * Holds the ConstraintLayout root of date_card and its views as final fields. The constructor
 * takes seven views and exposes the time picker a second time under another name, so eight fields
 * cover seven distinct views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zhy.qianyan.view.pickerview.TimePickerView;

/**
 * The views of date_card, bound by its caller.
 */
public final class DateCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TimePickerView timePicker;

  @NonNull
  public final TextView weekText;

  /**
   * The same TimePickerView object as timePicker, not a second picker; settings made through one
   * name show through the other.
   */
  @NonNull
  public final TimePickerView datePicker;

  public DateCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeView, @NonNull TextView dateText, @NonNull TextView confirmView, @NonNull ImageView imageView, @NonNull TimePickerView timePicker, @NonNull TextView weekText) {
    this.root = root;
    this.closeView = closeView;
    this.dateText = dateText;
    this.confirmView = confirmView;
    this.imageView = imageView;
    this.timePicker = timePicker;
    this.weekText = weekText;
    // the same view under the name that its Java reader uses
    this.datePicker = timePicker;
  }
}

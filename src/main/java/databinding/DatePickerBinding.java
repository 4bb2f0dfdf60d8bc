/*
 * Wraps the six wheels of a date and time picker layout, from year down to second, with the
 * LinearLayout that holds them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.contrarywind.view.WheelView;
import com.zhy.qianyan.R;

/**
 * The six date and time wheels of picker_layout.
 */
public final class DatePickerBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WheelView yearWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  @NonNull
  public final WheelView secondWheel;

  /**
   * Views are matched by position, so callers must pass them in the order year, month, day, hour,
   * minute, second.
   */
  public DatePickerBinding(@NonNull LinearLayout root, @NonNull WheelView yearWheel,
      @NonNull WheelView monthWheel, @NonNull WheelView dayWheel, @NonNull WheelView hourWheel,
      @NonNull WheelView minuteWheel, @NonNull WheelView secondWheel) {
    this.root = root;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.secondWheel = secondWheel;
  }

  /**
   * Looks up each wheel under root and passes the results to the constructor in year-to-second
   * order; the minute wheel comes from R.id.min. root must be a LinearLayout because of the cast.
   */
  @NonNull
  public static DatePickerBinding bind(@NonNull View root) {
    return new DatePickerBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.year),
        ViewBindings.findChildViewById(root, R.id.month),
        ViewBindings.findChildViewById(root, R.id.day),
        ViewBindings.findChildViewById(root, R.id.hour),
        ViewBindings.findChildViewById(root, R.id.min),
        ViewBindings.findChildViewById(root, R.id.second));
  }
}

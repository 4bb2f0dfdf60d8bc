/*
 * Groups the date, week, day, weather and location views of a diary header as final fields. Six of
 * them come from the caller. The seventh, locationLayout, is found in the constructor by searching
 * from the parent of address, so the header must already be built before this object is made.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zhy.qianyan.R;

/**
 * The views of view_diary_header, bound by its caller.
 */
public final class ConversationState {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final ImageView weather;

  @NonNull
  public final TextView week;

  @NonNull
  public final FrameLayout locationLayout;

  /**
   * address must already have a parent that is a View, or the cast fails. locationLayout is found
   * only if that parent, or a view beneath it, has the id location_layout.
   */
  public ConversationState(@NonNull TextView address, @NonNull TextView date, @NonNull TextView day, @NonNull LinearLayout location, @NonNull ImageView weather, @NonNull TextView week) {
    this.address = address;
    this.date = date;
    this.day = day;
    this.location = location;
    this.weather = weather;
    this.week = week;
    // views that other callers name, looked up in the same layout
    this.locationLayout = ((View) address.getParent()).findViewById(R.id.location_layout);
  }
}

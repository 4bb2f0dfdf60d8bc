/*
 * Holds the views of one schedule card as public final fields. There is no inflate or bind here,
 * so whoever has already found each view passes it to the constructor, which checks none of them;
 * the @NonNull marks hold only as far as that caller keeps them.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of schedule_card, bound by its caller.
 */
public final class ScheduleCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final LinearLayout scrapButton;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView unfinishedIcon;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Stores each argument as given; statusIcon has no parameter of its own and takes the
   * unfinishedIcon reference, so the two fields always point at one view.
   */
  public ScheduleCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView dismissButton, @NonNull TextView saveButton, @NonNull ImageView finishedIcon, @NonNull LinearLayout scrapButton, @NonNull TextView titleCount, @NonNull EditText titleEdit, @NonNull ImageView unfinishedIcon, @NonNull LinearLayout actionButton) {
    this.root = root;
    this.dismissButton = dismissButton;
    this.saveButton = saveButton;
    this.finishedIcon = finishedIcon;
    this.scrapButton = scrapButton;
    this.titleCount = titleCount;
    this.titleEdit = titleEdit;
    this.unfinishedIcon = unfinishedIcon;
    this.actionButton = actionButton;
    // the same view under the name that its Java reader uses
    this.statusIcon = unfinishedIcon;
  }
}

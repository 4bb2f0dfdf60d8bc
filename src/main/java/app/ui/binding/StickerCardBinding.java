/*
 * Holds the views of a sticker card that the caller has already found and passes in. The class
 * does no lookup and no inflation of its own and offers no getRoot, so callers read root directly.
 * Every field is final and set once in the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of sticker_card, bound by its caller.
 */
public final class StickerCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button addSchedules;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final TextView addSchedulesLabel;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final EditText titleEdit;

  /**
   * Arguments map to fields by position only, so swapping two of the same type, such as
   * confirmButton, addSchedulesLabel and titleCount, still compiles but binds the wrong view.
   */
  public StickerCardBinding(@NonNull ConstraintLayout root, @NonNull Button addSchedules, @NonNull ImageView cancelButton, @NonNull TextView confirmButton, @NonNull RecyclerView scheduleList, @NonNull TextView addSchedulesLabel, @NonNull ImageView stickerImage, @NonNull TextView titleCount, @NonNull EditText titleEdit) {
    this.root = root;
    this.addSchedules = addSchedules;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.scheduleList = scheduleList;
    this.addSchedulesLabel = addSchedulesLabel;
    this.stickerImage = stickerImage;
    this.titleCount = titleCount;
    this.titleEdit = titleEdit;
  }
}
